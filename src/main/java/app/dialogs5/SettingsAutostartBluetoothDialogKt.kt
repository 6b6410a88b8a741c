/*
 * Shows the Bluetooth autostart dialog. It collects the view model's UI state, forwards lifecycle
 * events to the view model through a LifecycleEventDispatcher, and draws AutostartDialogContent in
 * a full-width Dialog that calls onClose when dismissed.
 */
@file:JvmName("SettingsAutostartBluetoothDialogKt")
package app.dialogs5

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import app.autostart.AutoStartViewModel
import app.design.composables.OnLifecycleEvent
import settings.advanced.LifecycleEventDispatcher

@SuppressLint("MissingPermission")
@Composable
fun showAutostartBluetoothDialog(
    modifier: Modifier = Modifier,
    viewModel: BluetoothDialogViewModel = hiltViewModel(),
    autoStart: AutoStartViewModel,
    onClose: () -> Unit
) {
    val ctx = LocalContext.current
    // The State holder itself, not its value, is passed to the content, so the value is read
    // inside the dialog body.
    val state = viewModel.uiState.collectAsState()

    // remember keyed on viewModel keeps one dispatcher across recompositions and builds a new one
    // only when the view model instance changes.
    OnLifecycleEvent(remember(viewModel) { LifecycleEventDispatcher(viewModel, 2) }::invoke)

    Dialog(
        onDismissRequest = { onClose() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        ),
        content = {
            AutostartDialogContent(
                modifier, ctx, viewModel,
                onClose, state, autoStart
            )
        }
    )
}
