/*
 * Deletes a destination by id through the DAO, then reloads destinations and refreshes the list
 * and count so they reflect the removal.
 */
package app.main.ui

import nl.talririx.fmx.activities.main.MainViewModel

class RemoveDestinationJob(
    private val viewModel: MainViewModel,
    private val destinationId: Long,
) {
    suspend fun run() {
        viewModel.destinationRepository.destinationDao.deleteDestinationById(destinationId)
        viewModel.reloadDestinations()
        viewModel.refreshDestinationList()
        viewModel.refreshDestinationCount()
    }
}
