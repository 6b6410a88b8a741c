package quaradex

import app.coroutines.CoroutineLauncher
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import crashlytics.CrashlyticsLogger
import kotlinx.coroutines.Dispatchers
import logging2.AppLogger

/**
 * Callback handling the dismissal of the Snackbar in the QuaraDexFragment.
 */
class SnackbarCallback(private val fragment: QuaraDexFragment) :
    BaseTransientBottomBar.BaseCallback<Snackbar>() {

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        fragment.run {
            // The action button undoes the removal: pending trips the list no longer shows return
            // to it, and the same mutated list is posted so observers update.
            if (event == Snackbar.Callback.DISMISS_EVENT_ACTION) {
                overviewViewModel.run {
                    visibleTrips.value?.addAll(tripsToRemove)
                    visibleTrips.postValue(visibleTrips.value)
                }
            } else {
                // Any other dismissal (timeout, swipe, manual or a following snackbar) commits the
                // removal of all pending trips in one job on the main dispatcher.
                overviewViewModel.run {
                    "$logTag removeTrips()".let {
                        AppLogger.getDefaultLogger()?.info(it)
                        try {
                            CrashlyticsLogger.getInstance().log(it)
                        } catch (e: IllegalStateException) {
                            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                        }
                    }
                    // Comma separated ids of the trips pending removal
                    val tripIds = pendingTrips.value.orEmpty().joinToString(",") { it.second.id }
                    CoroutineLauncher.launch(Dispatchers.Main) { RemoveTripsJob(this@run, tripIds).execute() }
                }
            }
        }
    }
}
