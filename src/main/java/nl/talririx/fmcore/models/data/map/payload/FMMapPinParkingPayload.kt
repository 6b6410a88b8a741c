/*
 * Wraps a ParkingPayload as a MarkerInfo pin that forwards its location, has no bitmap or image
 * id, and anchors at the bottom.
 */
package nl.talririx.fmcore.models.data.map.payload

import android.graphics.Bitmap
import android.location.Location
import app.map.marker.MarkerInfo
import nl.talririx.fmcore.models.data.ParkingPayload

class FMMapPinParkingPayload(val payload: ParkingPayload) : MarkerInfo {
    override val location: Location? = payload.location
    override val image: Bitmap? = null
    override val imageId: String = ""
    override val anchor: String = "bottom"
}
