/*
 * Renames a destination in place, saves it through the repository, reloads and refreshes
 * destination state, then runs the completion action on the main thread.
 */
package app.main.ui

import app.pro.pricing.DialogAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmx.activities.main.MainViewModel

class RenameDestinationJob(
    private val destination: Destination,
    private val newName: String,
    private val viewModel: MainViewModel,
    private val onDone: DialogAction,
) {
    suspend fun run() {
        destination.name = newName
        viewModel.destinationRepository.update(destination)
        viewModel.reloadDestinations()
        viewModel.refreshDestinationList()
        viewModel.refreshDestinationCount()
        // Only the completion action moves to Dispatchers.Main; every earlier step runs on the
        // caller's dispatcher.
        withContext(Dispatchers.Main) {
            onDone.invoke()
        }
    }
}
