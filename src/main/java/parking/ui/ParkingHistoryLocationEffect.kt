/*
 * Composition effect that loads the parking location for a session only while none is held. If
 * locationState is still null, it launches LocationFetch, which looks the session's location code
 * up in ParkingLocationRepository and writes the result into the shared state.
 */
package parking.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.repository.ParkingLocationRepository

class ParkingHistoryLocationEffect(
    private val scope: CoroutineScope,
    private val locationState: MutableState<Parking4411Location?>,
    private val context: Context,
    private val session: Parking4411Session,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(effectScope: CoroutineScope) {
        if (locationState.value == null) {
            // Launched in the stored scope, not effectScope, so cancelling the effect does not
            // cancel a fetch already started.
            scope.launch(block = LocationFetch(
                context = context,
                session = session,
                locationState = locationState,
            ))
        }
    }

    class LocationFetch(
        private val context: Context,
        private val session: Parking4411Session,
        private val locationState: MutableState<Parking4411Location?>,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend operator fun invoke(scope: CoroutineScope) {
            val repository = ParkingLocationRepository.getInstance(context)
            // Sessions without details fall back to an empty code rather than skipping the lookup.
            val locationCode = session.details?.locationCode ?: ""
            locationState.value = repository.getParkingLocationByLocationCode(locationCode)
        }
    }
}
