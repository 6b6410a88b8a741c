/*
 * Calls updateFleetClient with three null arguments and 0.23f, then writes the result's debug
 * message to the app logger and to Crashlytics.
 */
package nl.talririx.features.talvera.activation

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging2.AppLogger

class UpdateFleetClientJob(
    private val viewModel: TalveRaActivationViewModel,
) {
    suspend fun update() {
        val result = viewModel.fleetClient.updateFleetClient(null, null, null, 0.23f)
        val message = "[TalveRa] [TalveRaActivationViewModel] " +
            "updateFleetClient() ${result.debugMessage()}"
        AppLogger.logger?.info(message)
        // An IllegalStateException from Crashlytics is logged through AppLogger rather than
        // propagated to the caller.
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.error("Exception logging to firebase crashlytics", e)
        }
    }
}
