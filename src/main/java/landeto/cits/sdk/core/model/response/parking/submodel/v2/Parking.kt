package landeto.cits.sdk.core.model.response.parking.submodel.v2

import android.location.Location
import ma.m_2

class Parking {
    val parkingID: String = ""
    val parkingSourceID: String = ""
    val name: Array<LocalizedText> = emptyArray()
    val description: Array<LocalizedText> = emptyArray()
    val location = LocationInfo()
    val space: Space = Space()

    /**
     * Computed once on first access and then cached. It is null when m_2.I returns null.
     */
    val parsedLocation: Location? by lazy {
        m_2.I(location.wgs84)?.let {
            Location("").apply {
                latitude = it.lat
                longitude = it.lng
            }
        }
    }
}
