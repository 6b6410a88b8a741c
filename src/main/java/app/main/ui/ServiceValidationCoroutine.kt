/*
 * Starts the base service if it is not running and the activity is not finishing, then waits 30
 * seconds and checks again. If the service still is not running, it calls the activity's
 * validateFmService; otherwise it only logs that validation is complete.
 */
package app.main.ui

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import logging2.AppLogger
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.services.base.TalririxBaseService

/**
 * [ServiceValidationCoroutine] is a coroutine that validates the Talririx service.
 *
 * @property activity The [MainActivity] instance.
 */
class ServiceValidationCoroutine(
    private val activity: MainActivity
) {

    suspend fun invoke() {
        if (!TalririxBaseService.isRunning && !activity.isFinishing) {
            TalririxBaseService.start(activity)
            AppLogger.logWithLabel("MainActivity", "Starting FM base service from main activity since it wasn't running")
        }
        // The delay is cancellable, so cancelling the calling coroutine during these 30 seconds
        // skips the second check.
        delay(30.toDuration(DurationUnit.SECONDS))
        if (!TalririxBaseService.isRunning) {
            activity.validateFmService()
            AppLogger.logWithLabel("MainActivity", "Restarting FM base service validation since the service still wasn't running")
        } else AppLogger.logWithLabel("MainActivity", "FM base service is running, validation complete")
    }
}
