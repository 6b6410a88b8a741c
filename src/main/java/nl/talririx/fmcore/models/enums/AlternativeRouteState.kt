package nl.talririx.fmcore.models.enums

/**
 * The life of a faster alternative route during navigation: offered, then accepted or declined.
 */
enum class AlternativeRouteState {
    FASTER_ROUTE_FOUND,
    FASTER_ROUTE_ACCEPTED,
    FASTER_ROUTE_DECLINED,
}
