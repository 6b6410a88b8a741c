package landeto.cits.sdk.core.model.response.parking.submodel.v2

import android.location.Location
import landeto.cits.sdk.core.model.data.LocalizedText

class Parking {
    val parkingID: String = ""
    val parkingSourceID: String = ""
    val name: Array<LocalizedText> = emptyArray()
    val description: Array<LocalizedText> = emptyArray()
    val location = LocationInfo()
    val space: Space = Space()

    /**
     * Computed once on first access and then cached. It is null when there is no wgs84 point.
     */
    val parsedLocation: Location? by lazy {
        location.wgs84.firstOrNull()?.let {
            Location("").apply {
                latitude = it.lat
                longitude = it.lng
            }
        }
    }
}
