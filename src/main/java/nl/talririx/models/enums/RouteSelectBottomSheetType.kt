/*
 * Bottom sheet variants for routes: plain, edit, delete and home/work.
 */
package nl.talririx.models.enums

enum class RouteSelectBottomSheetType {
    ROUTE,
    ROUTE_EDIT,
    ROUTE_DELETE,
    ROUTE_HOME_WORK
}
