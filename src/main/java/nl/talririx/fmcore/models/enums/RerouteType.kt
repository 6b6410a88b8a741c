/*
 * Lists three reroute kinds: none, a faster route, or off the route.
 */
package nl.talririx.fmcore.models.enums

enum class RerouteType {
    NONE,
    FASTER_ROUTE,
    OFF_ROUTE
}
