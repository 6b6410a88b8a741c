/*
 * Wraps one of four zero-argument actions in one function object, chosen by the integer kind fixed
 * at construction; invoke casts payload and callback to the types that kind expects. Kind 0 flips
 * a shared FabState, kind 1 forwards a sound pack, kind 2 moves a birth-date flow into its error
 * state, and any other kind closes a confirmation dialog and logs it. Each kind needs matching
 * payload and callback types, or the casts throw ClassCastException.
 */
package app.talrilio

import alerts2.LoggerProvider
import androidx.compose.runtime.MutableState
import crashlytics.CrashlyticsLogger as CrashReporter
import logging.LogCategory
import app.parking3.ParkingLogUtils
import app.profile.ProfileViewModel
import app.report.sheet.MiscActionLambda
import app.services.ServiceLocator
import logging2.AppLogger
import org.slf4j.Logger

/**
 * Runs one of several actions, chosen by [kind], with the given payload and callback.
 */
class ActionCallback(
    private val kind: Int,
    private val payload: Any?,
    private val callback: Any?,
) : (() -> Any?) {

    /**
     * Takes the arguments as callback, payload, kind and forwards them to the primary constructor.
     */
    constructor(callback: Function<*>?, payload: Any?, kind: Int) : this(kind, payload, callback)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val toggleState = payload as androidx.compose.runtime.MutableState<FabState>
                // The state is written before the callback runs, so the callback gets the toggled
                // value.
                toggleState.value = toggleState.value.toggled()
                (callback as (FabState) -> Unit)(toggleState.value)
            }
            1 -> {
                val delegate = payload as nl.talririx.models.enums.SoundPacks
                (callback as (nl.talririx.models.enums.SoundPacks) -> Unit)(delegate)
            }
            2 -> {
                val delegate = MiscActionLambda(callback as ProfileViewModel, 10)
                val flow = (payload as app.dialogs5.EditBirthDateViewModel).stateFlow
                flow.value = flow.value
                    .copy(
                        state = app.dialogs5.EditBirthDateViewModel.EditBirthDateUiState.ErrorState,
                        availableMisc = delegate
                    )
                Unit
            }
            else -> {
                app.parking3.ParkingLogUtils.logConfirmationDialogClosed()
                (callback as () -> Unit).invoke()
                (payload as MutableState<Boolean>).value = false
                ServiceLocator.ensureInitialized()
                val logger: Logger? = LoggerProvider.getLogger(LogCategory.PARKING)
                val message = ParkingLogUtils.PARKING_TAG + " App closed confirmation dialog"
                logger?.info(message)
                try {
                    // A Crashlytics IllegalStateException is caught here, so the dialog close and
                    // local log still take effect.
                    CrashReporter.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    AppLogger.error("Exception logging to firebase crashlytics", e)
                }
                Unit
            }
        }
    }
}
