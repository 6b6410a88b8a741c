/*
 * Adds one to a stored count of traffic cameras passed. While the count is still small it also
 * writes the new total to the default logger and to Crashlytics.
 */
package app.hotspot

import logging2.AppLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal suspend fun cameraCountCoroutine(speedCamTask: SpeedCamTask) {
    val count = speedCamTask.warningLazy.value.trafficCamsPassed.read()
    speedCamTask.warningLazy.value.trafficCamsPassed.save(count + 1)
    // The count was read before the increment, so only new totals 1 through 5 are logged.
    if (count < 5) {
        AppLogger.getDefaultLogger()?.info("[SpeedCamTask] Traffic cameras passed: ${count + 1}")
        try {
            val crashlyticsLogger = FirebaseCrashlytics.getInstance()
            crashlyticsLogger.log(
                "[SpeedCamTask] Traffic cameras passed: ${count + 1}"
            )
        } catch (err: java.lang.IllegalStateException) {
            // A Crashlytics failure here is logged locally and does not stop the count from being
            // saved.
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", err)
        }
    }
}
