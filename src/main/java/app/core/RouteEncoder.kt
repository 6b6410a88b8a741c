/*
 * Turns a chain of route parts into one encoded polyline string.
 */
package app.core

import alerts2.LoggerProvider
import app.geometry.PolylineUtils2
import logging.LogCategory
import app.route2.RoutePart
import app.services.ServiceLocator
import com.google.android.gms.maps.model.LatLng
import org.slf4j.Logger
import java.util.ArrayList

object RouteEncoder {

    @JvmField
    val LOG: Logger

    init {
        ServiceLocator.getEventTracker()
        LOG = LoggerProvider.getLogger(LogCategory.NAVIGATION)
    }

    @JvmStatic fun encodeRoute(routeParts: List<RoutePart>): String {

        // Each part contributes its start and the last part adds its end, so three parts give four
        // points; an empty list passes no points to the encoder.
        val points = ArrayList<LatLng>()

        for (routePart in routeParts) {
            points.add(routePart.start)
        }

        val lastRoutePart = routeParts.lastOrNull()

        if (lastRoutePart != null) {
            points.add(lastRoutePart.end)
        }

        val encodedRoute = PolylineUtils2.encodePolyline(points)

        return encodedRoute
    }
}
