package nl.talririx.fmx.activities.main

import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

class DelayedStateUpdate(private val activity: MainActivity) : suspend () -> Unit {
    override suspend fun invoke() {
            // Waits 500 ms, then sets the bottom-sheet peek and launches the temporary
            // search-sheet job.
            delay(500)
            activity.apply {
                updateBottomSheetPeek(true, true)
                CoroutineLauncher.launch(Dispatchers.Main) { ShowSearchSheetTemporarilyJob(this@apply).run() }
            }
    }
}
