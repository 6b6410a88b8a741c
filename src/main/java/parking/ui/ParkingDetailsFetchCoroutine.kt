/*
 * Suspend block that launches ParkingDetailsFetchEffect in the constructor's coroutineScope rather
 * than in the scope passed to invoke, so the fetch is tied to that scope's lifetime.
 */
package parking.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.parking.domain.navigation.ParkingDestinations

class ParkingDetailsFetchCoroutine(
    private val coroutineScope: CoroutineScope,
    private val details: ParkingDestinations.Details,
    private val viewModel: ParkingDetailsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        coroutineScope.launch(block = ParkingDetailsFetchEffect(details, viewModel))
    }
}
