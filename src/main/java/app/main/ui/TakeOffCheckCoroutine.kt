package app.main.ui

import nl.talririx.fmx.activities.main.MainViewModel

/**
 * [TakeOffCheckCoroutine] is a coroutine that, when the view model's free fall flag is set,
 * prepares the take-off and then runs [handleMapOverlayLaneHelper].
 *
 * @param viewModel The [MainViewModel] instance.
 * @param handleMapOverlayLaneHelper The function to run after preparing.
 */
class TakeOffCheckCoroutine(private val viewModel: MainViewModel, private val handleMapOverlayLaneHelper: suspend () -> Unit) {
    suspend fun invoke() {
        // Nothing runs unless free fall is active.
        if (!viewModel.freeFall.isActive.value) {
            return
        }
        // prepareTakeOff always completes before the helper starts, and the helper is awaited
        // here.
        viewModel.prepareTakeOff()
        handleMapOverlayLaneHelper()
    }
}
