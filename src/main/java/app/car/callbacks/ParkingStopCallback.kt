/*
 * Handles the outcome of stopping a parking session from the car screen. Success shows a
 * stopped-session toast; failure reopens the stop-parking alert with true as its argument. The
 * retry field only picks between log messages. Each branch makes sure the service locator is
 * initialised before fetching the parking logger and skips the info line when that logger is null.
 * It mirrors the text to Crashlytics and turns an IllegalStateException there into an app-log
 * entry.
 */
package app.car.callbacks

import alerts2.LoggerProvider
import androidx.car.app.CarToast
import app.services.ServiceLocator
import crashlytics.CrashlyticsLogger
import logging2.AppLogger
import logging.LogCategory
import nl.talririx.R
import nl.talririx.services.car.BaseCarAppService
import org.slf4j.Logger

/**
 * Unlike the start callback, no plate or location is held, since the stop alert takes only a flag.
 */
class ParkingStopCallback(
    private val service: BaseCarAppService,
    private val retry: Boolean
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            CarToast.makeText(
                service.myCarContext,
                R.string.parking_stop_session_stopped_aa,
                CarToast.LENGTH_LONG
            ).show()
            // The two success messages differ only in the after-retrying suffix.
            if (retry) {
                // Initialisation must precede LoggerProvider.getLogger on the next line.
                ServiceLocator.ensureInitialized()
                val logger: Logger? = LoggerProvider.getLogger(LogCategory.PARKING)
                logger?.info("[Android Auto] User successfully stopped parking session with Android Auto after retrying.")
                try {
                    // Crashlytics may throw IllegalStateException; it is caught here, so the toast
                    // already shown stays the last visible effect.
                    CrashlyticsLogger.getInstance().log("[Android Auto] User successfully stopped parking session with Android Auto after retrying.")
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            } else {
                ServiceLocator.ensureInitialized()
                val logger: Logger? = LoggerProvider.getLogger(LogCategory.PARKING)
                logger?.info("[Android Auto] User successfully stopped parking session with Android Auto.")
                try {
                    CrashlyticsLogger.getInstance().log("[Android Auto] User successfully stopped parking session with Android Auto.")
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            }
        } else {
            // The stop alert is shown again before logging, so a failure always leaves the user
            // with the alert.
            service.showStopParkingAlert(true)
            if (retry) {
                ServiceLocator.ensureInitialized()
                val logger: Logger? = LoggerProvider.getLogger(LogCategory.PARKING)
                logger?.info("[Android Auto] Failed to stop parking session using Android Auto after retrying.")
                try {
                    CrashlyticsLogger.getInstance().log("[Android Auto] Failed to stop parking session using Android Auto after retrying.")
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            } else {
                ServiceLocator.ensureInitialized()
                val logger: Logger? = LoggerProvider.getLogger(LogCategory.PARKING)
                logger?.info("[Android Auto] Failed to stop parking session using Android Auto.")
                try {
                    CrashlyticsLogger.getInstance().log("[Android Auto] Failed to stop parking session using Android Auto.")
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            }
        }
    }
}
