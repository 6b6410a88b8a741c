package app.main.ui

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import nl.talririx.fmx.activities.main.MainActivity

/**
 * [StopRouteCoroutine] is a coroutine that stops the current route.
 *
 * @property mainActivity The [MainActivity] instance.
 */
class StopRouteCoroutine(
    private val mainActivity: MainActivity
) {

    suspend fun invoke() {
        mainActivity.mainViewModel.showExitDialog.value = false

        // The dialog is always hidden first; if this coroutine is cancelled during the 300 ms
        // wait, the route is not stopped.
        delay(0.3.toDuration(DurationUnit.SECONDS))

        mainActivity.mainViewModel.stopRoute()
    }
}
