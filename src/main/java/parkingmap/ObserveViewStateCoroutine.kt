package parkingmap

import kotlin.coroutines.Continuation
import nl.talririx.controllers.fragments.parking.general.ParkingLocationMapFragment

/** Hands each parking map view state (ParkingViewModel.sessionStateFlow) to the map screen. */
class ObserveViewStateCoroutine(
    private val fragment: ParkingLocationMapFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Int) -> Unit {
    override suspend fun invoke(state: Int) {
        fragment.handleViewState(state)
    }
}
