package app.map.marker

import android.graphics.Bitmap
import android.location.Location

/**
 * A map item that also carries a location, an anchor and a marker image (Kotlin form of
 * MarkerInfo.java: the pin payloads override these as properties).
 */
interface MarkerInfo : MapItem {
    val anchor: String
    val location: Location?
    val imageId: String
    val image: Bitmap?
}
