/*
 * Starts a parking session for one location and plays the result out on the details screen. On
 * success it logs, shows the success state for half a second, returns to idle, gives haptic and
 * spoken confirmation, and dismisses through the callback on the main dispatcher. On failure it
 * stores the error and logs it. If the coroutine is cancelled partway, it records the cancellation
 * in several logs, applies the same error-or-dismiss outcome and rethrows.
 */
package parking.ui

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.MutableState
import app.audio.AppSettingsProvider as AppSettings
import alerts2.LoggerProvider as CategoryLoggers
import app.coroutines.CoroutineLauncher
import crashlytics.CrashlyticsLogger as CrashReporter
import logging2.AppLogger as ErrorLog
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import logging.LogCategory
import logsetup.ensureLoggingInitialized
import nl.talririx.fmcore.data.enums.SoundFiles
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.ParkingException
import app.map2.ParkingBackNavigation as ParkingEventCallback
import app.parking3.ParkingLogUtils.logParkingSessionStarted
import app.parking3.ParkingLogUtils.logParkingStartFailure
import logging2.AppLogger.parkingLogger

internal class StartParkingSessionLambda(
    private val parkingViewModel: ParkingDetailsViewModel,
    private val context: Context,
    private val location: Parking4411Location,
    private val view: View,
    private val dismissCallback: ParkingEventCallback,
    private val errorState: MutableState<ParkingException?>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // This call sits before the try, so a cancellation thrown while the session is starting is
        // not handled by the catch below.
        val result = parkingViewModel.startParkingSession(context, location)
        try {
            result.exceptionOrNull().let { exception ->
                if (exception == null) {
                    logParkingSessionStarted()
                    parkingViewModel.setUiState(ParkingDetailsViewModel.UiState.SuccessState)
                    // If the coroutine is cancelled during this delay, the catch below still
                    // resets the button to idle and dismisses.
                    delay(0.5.seconds)
                    parkingViewModel.setUiState(ParkingDetailsViewModel.UiState.IdleState)
                    view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    AppSettings.getInstance(context).speak(SoundFiles.CONFIRM.fileName, message = null)
                    CoroutineLauncher.launch(Dispatchers.Main) {
                        dismissCallback.invoke()
                    }
                } else {
                    // Failures of other types write null here, but they are still logged.
                    errorState.value = exception as? ParkingException
                    logParkingStartFailure(exception)
                }
            }
        } catch (e: CancellationException) {
            parkingLogger.info("[COROUTINE_SCOPE] isActive: ${coroutineContext.isActive}, job: ${coroutineContext.job}")
            // This runs before the category logger lookup, whose result may be null.
            ensureLoggingInitialized()
            val message = "[COROUTINE_SCOPE] Coroutine cancelled: ${e.message}"
            CategoryLoggers.getLogger(LogCategory.PARKING)?.info(message)
            try {
                CrashReporter.getInstance().log(message)
            } catch (loggingError: IllegalStateException) {
                // A crash-reporter failure is logged and swallowed so the cleanup below still
                // runs.
                ErrorLog.logErrorWithException("Exception logging to firebase crashlytics", loggingError)
            }
            e.printStackTrace()

            // A failed start shows its error; otherwise the button is reset and the sheet dismissed
            result.exceptionOrNull()?.let { exception ->
                errorState.value = exception as? ParkingException
            } ?: {
                // This block runs only when the result holds no exception. The let lambda ends in
                // an assignment and yields Unit, never null, so the elvis block is invoked only in
                // that case.
                parkingViewModel.setUiState(ParkingDetailsViewModel.UiState.IdleState)
                CoroutineLauncher.launch(Dispatchers.Main) {
                    dismissCallback.invoke()
                }
            }.invoke()

            // Rethrown so that cancellation keeps propagating to the caller.
            throw e
        }
    }
}
