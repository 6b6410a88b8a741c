/*
 * A home or work destination is regrouped as OTHER and kept, while any other is deleted by
 * RemoveDestinationJob. After a 250 ms pause the matching lists are refreshed.
 */
package app.main.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmx.activities.main.MainViewModel

class RemoveDestinationCoroutine(private val destination: Destination, private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        // Captured before the group is rewritten, so the refresh below follows the destination's
        // original kind.
        val isHomeOrWorkDestination = destination.isHomeOrWorkDestination()
        if (destination.isHomeOrWorkDestination()) {
            destination.destinationGroupEnum = DestinationGroup.OTHER.databaseEnum
            viewModel.destinationRepository().updateDestination(destination)

            if (viewModel.currentDestination.value?.destinationID == destination.destinationID) {
                viewModel.mutableCurrentDestination.postValue(destination)
            }
        } else {
            val destinationId = destination.destinationID
            // Launched in viewModelScope and not awaited, so the refreshes do not wait for the
            // deletion to finish.
            viewModel.viewModelScope.launch {
                RemoveDestinationJob(viewModel, destinationId).run()
            }
        }

        delay(250)

        if (isHomeOrWorkDestination) {
            viewModel.refreshHomeAndWork()
        }

        viewModel.refreshDestinations()
    }
}
