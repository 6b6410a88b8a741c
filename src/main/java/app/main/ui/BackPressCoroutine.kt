package app.main.ui

import nl.talririx.fmx.activities.main.MainViewModel

/**
 * Back on the main screen while the sheet is open or a route is set: an open sheet closes;
 * otherwise the exit dialog asks whether to stop the route (StopRouteCoroutine stops it).
 */
class BackPressCoroutine(private val mainViewModel: MainViewModel) {
    suspend operator fun invoke() {
        if (mainViewModel.sheetUiState.isOpen.value) {
            mainViewModel.sheetUiState.isOpen.value = false
        } else {
            mainViewModel.showExitDialog.value = true
        }
    }
}
