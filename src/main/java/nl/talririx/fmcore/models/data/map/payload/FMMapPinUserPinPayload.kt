/*
 * A MarkerInfo with no location, bitmap or image id and an empty anchor; every value is fixed.
 */
package nl.talririx.fmcore.models.data.map.payload

import android.graphics.Bitmap
import android.location.Location
import app.map.marker.MarkerInfo

class FMMapPinUserPinPayload : MarkerInfo {
    override val location: Location? = null
    override val image: Bitmap? = null
    override val imageId: String = ""
    override val anchor: String = ""
}
