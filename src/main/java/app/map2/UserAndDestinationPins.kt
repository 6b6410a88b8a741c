/*
 * Registers the two pin images on the route layer, then places a marker at the user's current
 * location and one at the destination. The result of each addMarker call is recorded in the
 * fragment's overviewLayerIds.
 */
package app.map2

import android.graphics.drawable.Drawable
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.functions.Function4
import app.dispatch3.MapOverlayManager

/**
 * Plots the user pin and the destination pin on the route layer and keeps their ids
 */
class UserAndDestinationPins(private val fragment: MapFragment) :
    Function4<Drawable, Drawable, Location, LatLng, Boolean> {
    override fun invoke(
        userPinDrawable: Drawable,
        destinationPinDrawable: Drawable,
        currentLocation: Location,
        destinationLatLng: LatLng
    ): Boolean = with(fragment) {
        // The images are added before the markers, and the markers reuse the same ids, "userPin"
        // and "destinationPin".
        routeLayer.addImage("userPin", userPinDrawable)
        routeLayer.addImage("destinationPin", destinationPinDrawable)

        overviewLayerIds.add(
            routeLayer.addMarker(
                id = "userPin",
                lat = currentLocation.latitude,
                lng = currentLocation.longitude,
                anchor = MapOverlayManager.OverlayAnchor.CENTER
            )
        )

        // The destination marker uses a BOTTOM anchor, while the user marker uses CENTER. The
        // Boolean that invoke returns is the result of this second add call.
        overviewLayerIds.add(
            routeLayer.addMarker(
                id = "destinationPin",
                lat = destinationLatLng.latitude,
                lng = destinationLatLng.longitude,
                anchor = MapOverlayManager.OverlayAnchor.BOTTOM
            )
        )
    }
}
