/*
 * Map pin that narrows the payload to MarkerInfo and exposes its location, image, image id and
 * anchor directly.
 */
package nl.talririx.fmcore.models.data.map.objects

import app.map.marker.MarkerInfo

class FMMapPin(override val payload: MarkerInfo) : FMMapObject(payload) {
    val location = payload.location
    val image = payload.image
    val reuseImageIdentifier = payload.imageId
    val anchor = payload.anchor
}
