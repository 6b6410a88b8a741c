package nl.talririx.fmcore.models.eventbuses

/** Who sent a [RouteEvent]: the navigation engine with a computed route, or the route session. */
enum class RouteSessionEventSource {
    COMPUTED,
    SESSION
}
