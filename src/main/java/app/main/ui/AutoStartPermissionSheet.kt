package app.main.ui

import app.bottomsheet2.AutoStartPermissionState
import kotlinx.coroutines.delay
import nl.talririx.fmx.activities.main.MainActivity

/**
 * Waits 500 ms, then tells the auto-start bottom sheet to show.
 */
class AutoStartPermissionSheet(private val activity: MainActivity) {

    /**
     * If the calling coroutine is cancelled during the delay, the show action is never sent.
     */
    suspend fun show() {
        delay(500L)
        activity.bottomSheetViewModel.onAction(AutoStartPermissionState.Action.SHOW)
    }
}
