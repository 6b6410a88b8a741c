package nl.talririx.fmcore.models.eventbuses

import android.location.Location
import app.location.cache.LocationCache
import app.route2.TalririxRoute
import nl.talririx.fmcore.models.enums.RouteStates
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute
import org.maplibre.navigation.android.navigation.v5.navigation.MapLibreNavigation

/**
 * Only routeState is required; every other field defaults to null and can be reassigned.
 */
data class RouteEvent(
    var talririxRoute: TalririxRoute? = null,
    var routeState: Int,
    var mapLibreNavigation: MapLibreNavigation? = null,
    var directionsRoute: DirectionsRoute? = null
) {
    /** What happened to the route, by [routeState]: both stopped states count as cancelled. */
    enum class NavigationEventType {
        STARTED, UPDATED, REACHED, CANCELLED;

        companion object {
            fun of(routeState: Int): NavigationEventType = when (routeState) {
                RouteStates.STARTED_NOT_LOADED, RouteStates.STARTED, RouteStates.STARTED_REROUTE -> STARTED
                RouteStates.STOPPED_NOT_LOADED, RouteStates.STOPPED -> CANCELLED
                RouteStates.REACHED, RouteStates.REACHED_WAYPOINT -> REACHED
                else -> UPDATED
            }
        }
    }

    val eventType: NavigationEventType get() = NavigationEventType.of(routeState)

    /** An event the navigation engine sent with the route it computed, or one of the route session. */
    val source: RouteSessionEventSource get() = if (hasEngineProgress()) RouteSessionEventSource.COMPUTED else RouteSessionEventSource.SESSION

    /** Where the user was when the engine sent the event (the latest fix); null for the session's events. */
    val locationPoint: Location? get() = if (hasEngineProgress()) LocationCache.lastLocation else null

    /** Whether the navigation engine sent this event (it carries the engine). */
    fun hasEngineProgress(): Boolean = mapLibreNavigation != null
}
