/*
 * Shows and hides the floating overlay window of FMOverlayService while the app is in the
 * background. startOverlay checks the preference, the background state and feature access at once.
 * It then launches a main-thread coroutine that waits one second and checks the running flag and
 * location permissions before showing the window. stopOverlay cancels that pending job, sends a
 * CLOSE_ALL intent to the service and clears the flag. The running flag and overlayJob are shared
 * by both and kept only in memory, so a start after a stop can show the window again.
 */
package app.notification

import android.content.Context
import android.content.Intent
import app.featureflags.FeatureAccessChecker
import app.coroutines.CoroutineLauncher
import crashlytics.CrashlyticsLogger
import app.util.hasLocationPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import logging2.AppLogger
import nl.talririx.TalririxApplication
import nl.talririx.features.overlay.FMOverlayService
import org.maplibre.android.location.permissions.PermissionsManager
import wei.mark.standout.StandOutWindow

object OverlayController {

    /**
     * Set once a show was attempted, even if the show threw; cleared only by stopOverlay.
     */
    private var running = false
    var overlayJob: Job? = null

    fun startOverlay(context: Context) {
        if (!AppPrefs.getBoolean(context, AppPrefs.overlayEnabled) || !TalririxApplication.inBackground || !FeatureAccessChecker().isAccessGranted(context)) {
            return
        }

        // A new call replaces a start that is still pending, so repeated calls within the second
        // lead to a single check.
        overlayJob?.cancel()
        // Checks state and permissions after a short delay, then shows the overlay
        overlayJob = CoroutineLauncher.launch(Dispatchers.Main) {
            delay(1000)
            if (running) {
                AppLogger.logStub("[Overlay] Cannot start overlay service because it is already running")
            } else if (!PermissionsManager.isBackgroundLocationPermissionGranted(context)) {
                AppLogger.logStub("[Overlay] Cannot start overlay service because background location permission is not given")
            } else if (!hasLocationPermission(context, true)) {
                AppLogger.logStub("[Overlay] Cannot start overlay service because no locations permissions are given")
            } else {
                try {
                    StandOutWindow.show(context, FMOverlayService::class.java, StandOutWindow.DEFAULT_ID)
                    AppLogger.logger()?.info("[Overlay] Starting overlay")
                    try {
                        CrashlyticsLogger.getInstance().log("[Overlay] Starting overlay")
                    } catch (e: IllegalStateException) {
                        AppLogger.error("Exception logging to firebase crashlytics", e)
                    }
                } catch (throwable: Throwable) {
                    AppLogger.logStub("[Overlay] ${throwable.message}")
                }
                running = true
            }
        }
    }

    fun stopOverlay(context: Context) {
        overlayJob?.cancel()
        overlayJob = null
        try {
            val intent = Intent(context, FMOverlayService::class.java).also { it.action = "CLOSE_ALL" }
            context.startService(intent)
            AppLogger.logger()?.info("[Overlay] Stopping overlay")
            try {
                CrashlyticsLogger.getInstance().log("[Overlay] Stopping overlay")
            } catch (e: IllegalStateException) {
                AppLogger.error("Exception logging to firebase crashlytics", e)
            }
        } catch (ex: IllegalStateException) {
            AppLogger.logStub("[Overlay] ${ex.message}")
        }
        // Cleared even when sending the intent failed, so the next startOverlay may try again.
        running = false
    }
}
