package app.main.ui

import nl.talririx.fmx.activities.main.SignalViewModel

/**
 * Coroutine class that handles location updates in the SignalViewModel.
 * It runs the view model's signal update.
 */
class LocationChangedCoroutine(
    private val model: SignalViewModel,
) {
    suspend operator fun invoke() {
        // Every location update re-runs updateSignals, with no filtering here.
        this.model.updateSignals()
    }
}
