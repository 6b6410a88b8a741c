package nl.talririx.fmcore.models.eventbuses

import app.route2.TalririxRoute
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
)
