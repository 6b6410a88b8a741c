/*
 * Reacts to lifecycle events of an owner. On create it hands the settings model to onAutoStart and
 * logs a screen event. On resume it builds a StartupCheckAction from the stored state and
 * callbacks and hands it to onResume.
 */
package app.autostart

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.dialogs5.ConfirmationDialogViewModel
import text.Analytics

class LifecycleStartHandler(
    private val onResume: (StartupCheckAction) -> Unit,
    private val onAutoStart: (ConfirmationDialogViewModel) -> Unit,
    private val settings: ConfirmationDialogViewModel,
    private val context: Context,
    private val uiState: AutoStartViewModel.AutoStartUiState,
    private val permissionRequester: (Activity?, ConfirmationDialogViewModel) -> Boolean,
    private val onDenied: (Boolean) -> Unit
) : Function2<LifecycleOwner, Lifecycle.Event, Unit> {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // A new action is built on each resume, and it runs only when onResume calls it.
                onResume(StartupCheckAction(uiState, permissionRequester, context, settings, onDenied))
            }

            Lifecycle.Event.ON_CREATE -> {
                onAutoStart(settings)
                Analytics.logEvent(context, "settings_auto_start_screen")
            }

            else -> {}
        }
    }
}
