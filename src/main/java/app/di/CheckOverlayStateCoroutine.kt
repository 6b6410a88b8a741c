/*
 * Decides whether to start the overlay and, if so, starts it. After a half-second delay it works
 * out once whether the app is in a landscape multi-window layout and caches that in ServiceFlags.
 * If so, it only logs that the overlay is skipped. Otherwise it swaps any running overlay job for
 * a new StartOverlayCoroutine on the main dispatcher.
 */
package app.di

import device.isPortrait
import app.notification.OverlayController
import app.notification.ServiceFlags
import nl.talririx.TalririxApplication.StartOverlayCoroutine
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import app.coroutines.CoroutineLauncher
import logging2.AppLogger
import nl.talririx.TalririxApplication

suspend fun checkOverlayStateCoroutine(application: TalririxApplication) {
    delay(500)

    // Only a call that finds restorePending false inspects the activity. Later calls reuse the
    // stored restoreEnabled, even if the window mode has changed since.
    val shouldSuppressOverlay =
        if (!ServiceFlags.restorePending) {
            ServiceFlags.restorePending = true
            val activity = TalririxApplication.currentActivity
            // A landscape activity in split-screen gives true. A missing current activity or a
            // portrait one gives false.
            ServiceFlags.restoreEnabled = activity != null && activity.isInMultiWindowMode && !isPortrait(activity)
            ServiceFlags.restoreEnabled
        } else {
            ServiceFlags.restoreEnabled
        }

    if (shouldSuppressOverlay) {
        AppLogger.getLogger()?.info("[Overlay] Not starting overlay because app is in multiwindow mode")

        // An IllegalStateException from Crashlytics is reported through AppLogger instead, so the
        // logging failure does not end the coroutine.
        try {
            FirebaseCrashlytics.getInstance().log("[Overlay] Not starting overlay because app is in multiwindow mode")
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }
    } else {
        // The previous job is cancelled before being replaced, so it does not keep running
        // unreferenced.
        OverlayController.overlayJob?.cancel()

        // Replace any running overlay job with a new one on the main dispatcher
        OverlayController.overlayJob = CoroutineLauncher.launch(
            Dispatchers.Main,
            StartOverlayCoroutine(application)
        )
    }
}
