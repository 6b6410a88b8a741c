/*
 * Room row keyed by the trip start that records a trip-generation attempt, its optional endpoints
 * and attached event requests, and whether its result code allows a retry.
 */
package nl.talririx.triphistory.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng
import nl.talririx.triphistory.data.model.request.GalbeZoEventRequest

@Entity
data class GenerateTripData(
    @PrimaryKey val from: String,
    var to: String,
    var fromLocation: LatLng? = null,
    var toLocation: LatLng? = null,
    var resultCode: Int,
    var galbeZoEventRequests: List<GalbeZoEventRequest>? = emptyList(),  // List of speed traps for this trip
    val lengthInKm: Int? = null
) {
    fun maySucceedAfterRetry(): Boolean {
        return !willFailAfterRetry()
    }

    /**
     * Only 400 and 204 count as final; for example 500 gives false here, so maySucceedAfterRetry
     * is true.
     */
    fun willFailAfterRetry(): Boolean {
        return resultCode == 400 || resultCode == 204
    }
}
