/*
 * Carries the endpoints and result of a trip generation request; only codes 400 and 204 are
 * treated as final, and every other code counts as retryable.
 */
package nl.talririx.features.talvera.model

import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng
import nl.talririx.features.talvera.api.request.GalbeZoEventRequest

@Keep
data class GenerateTripData(
    val from: String,
    var to: String,
    var fromLocation: LatLng? = null,
    var toLocation: LatLng? = null,
    var resultCode: Int,
    var galbeZoEventRequests: List<GalbeZoEventRequest> = emptyList()
) {
    fun willFailAfterRetry() = resultCode == 400 || resultCode == 204

    fun maySucceedAfterRetry() = !willFailAfterRetry()
}
