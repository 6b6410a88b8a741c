/*
 * Suspends for 100 milliseconds, then makes the main screen's second coordinator visible; the
 * binding cast assumes a MainScreenBinding.
 */
package app.main.ui

import android.view.View
import app.binding.MainScreenBinding
import kotlinx.coroutines.delay
import nl.talririx.fmx.activities.main.MainActivity

class BottomSheetDelayJob(private val activity: MainActivity) {
    suspend fun run() {
        delay(100)
        (activity.binding as MainScreenBinding).secondCoordinator.visibility = View.VISIBLE
    }
}
