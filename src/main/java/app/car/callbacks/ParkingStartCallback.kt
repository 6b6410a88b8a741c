/*
 * Handles the outcome of starting a parking session from the car screen. Success shows a toast;
 * failure reopens the parking alert for the same plate and location. The retry field only chooses
 * which log message is written. Every branch makes sure the service locator is initialised, logs
 * through a possibly null parking logger and sends the same text to Crashlytics. An
 * IllegalStateException from Crashlytics is caught, so logging failures never escape the callback.
 */
package app.car.callbacks

import alerts2.LoggerProvider
import androidx.car.app.CarToast
import app.services.ServiceLocator
import crashlytics.CrashlyticsLogger
import logging2.AppLogger
import logging.LogCategory
import nl.talririx.R
import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.services.car.BaseCarAppService
import org.slf4j.Logger

/**
 * service, licensePlate and location are kept only so a failed attempt can reopen the same alert;
 * retry tells whether this attempt followed an earlier failure.
 */
class ParkingStartCallback(
    private val service: BaseCarAppService,
    private val retry: Boolean,
    private val licensePlate: Parking4411LicensePlateDto,
    private val location: Parking4411Location
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            CarToast.makeText(service.myCarContext, R.string.aa_parking_action_started, CarToast.LENGTH_LONG).show()
            if (retry) {
                // Initialisation comes before getLogger, which is read right after; a null logger
                // skips the info line.
                ServiceLocator.ensureInitialized()
                val logger: Logger? = LoggerProvider.getLogger(LogCategory.PARKING)
                logger?.info("[Android Auto] User started a parking session with Android Auto after retrying.")
                try {
                    // An IllegalStateException from Crashlytics is written to the app log instead
                    // of being thrown.
                    CrashlyticsLogger.getInstance().log("[Android Auto] User started a parking session with Android Auto after retrying.")
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            } else {
                ServiceLocator.ensureInitialized()
                val logger: Logger? = LoggerProvider.getLogger(LogCategory.PARKING)
                logger?.info("[Android Auto] User started a parking session with Android Auto.")
                try {
                    CrashlyticsLogger.getInstance().log("[Android Auto] User started a parking session with Android Auto.")
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            }
        } else {
            // The alert is reopened with its flag set to true, whereas the first selection in
            // licensePlateSelectedCoroutine passes false.
            service.showParkingAlert(licensePlate, location, true)
            if (retry) {
                ServiceLocator.ensureInitialized()
                val logger: Logger? = LoggerProvider.getLogger(LogCategory.PARKING)
                logger?.info("[Android Auto] User failed to start a parking session with Android Auto after a retry.")
                try {
                    CrashlyticsLogger.getInstance().log("[Android Auto] User failed to start a parking session with Android Auto after a retry.")
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            } else {
                ServiceLocator.ensureInitialized()
                val logger: Logger? = LoggerProvider.getLogger(LogCategory.PARKING)
                // Only this case tells the log that the user may retry.
                logger?.info("[Android Auto] User failed to start a parking session with Android Auto. Giving the user the possibility to retry.")
                try {
                    CrashlyticsLogger.getInstance().log("[Android Auto] User failed to start a parking session with Android Auto. Giving the user the possibility to retry.")
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            }
        }
    }
}
