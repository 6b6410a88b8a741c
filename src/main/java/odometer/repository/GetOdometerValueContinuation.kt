/*
 * Reads the odometer value on the IO dispatcher from the local datasource. Each step is logged
 * both to the app logger and to Firebase Crashlytics through the private logInfo helper.
 */
package odometer.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging2.AppLogger

suspend fun DefaultOdometerRepository.getOdometerValue(): Double = withContext(Dispatchers.IO) {
    val value = run {
        "[TalveRa] [Odometer] getOdometerValue returning from local datasource".logInfo()
        // A missing local reading counts as 0.0.
        return@run local.readOdometer() ?: 0.0

        // Unreachable: comparison of the local value with the remote value.
        val localValue = local.readOdometer() ?: 0.0
        val remoteValue = remote.getOdometerValue()
        if (remoteValue != null && remoteValue >= localValue) {
            "[TalveRa] [Odometer] getOdometerValue returning from remote datasource".logInfo()
            remoteValue
        } else {
            "[TalveRa] [Odometer] getOdometerValue returning from local datasource".logInfo()
            localValue
        }
    }
    "[TalveRa] [Odometer] getOdometerValue = $value".logInfo()

    value
}

// Logs to the application logger and to Firebase Crashlytics.
private fun String.logInfo() {
    // If getLogger returns null, this line is skipped, but Crashlytics still gets the message.
    AppLogger.getLogger()?.info(this)
    // An IllegalStateException from Crashlytics goes to AppLogger.logError, so that failure does
    // not fail the read.
    try {
        FirebaseCrashlytics.getInstance().log(this)
    } catch (e: IllegalStateException) {
        AppLogger.logError("Exception logging to firebase crashlytics", e)
    }
}
