package app.main.ui

import nl.talririx.fmx.activities.main.SignalViewModel

/**
 * [LargeSignalReportCoroutine] is a coroutine that updates the signals.
 *
 * @property signalViewModel The [SignalViewModel] instance.
 */
class LargeSignalReportCoroutine(
    private val signalViewModel: SignalViewModel,

) {
    /**
     * Suspends the caller until updateSignals returns and does nothing else.
     */
    suspend fun invoke() {
        signalViewModel.updateSignals()
    }
}
