package app.autostart

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import app.autostart.AutoStartViewModel.SettingsUiState
import app.dialogs5.ConfirmationDialogViewModel

/**
 * [BluetoothAutostartContent] under the name and argument names the Bluetooth autostart screen
 * calls it by (the arguments stand in the same order). [isPro] is the switch's enabled state:
 * without pro, a tap runs [onRequestPermission] (the trial) instead of the toggle.
 */
@Composable
fun BoxScope.SettingsAutoStartBluetoothLayout(
    modifier: Modifier,
    scrollState: ScrollState,
    state: SettingsUiState,
    isPro: Boolean,
    context: Context,
    showNotAvailableDialog: (ConfirmationDialogViewModel) -> Unit,
    confirmationDialogViewModel: ConfirmationDialogViewModel,
    onAutoStartOnConnectChanged: (Boolean) -> Unit,
    enableAutostartIfPermissionsAreGiven: (Activity, ConfirmationDialogViewModel) -> Boolean,
    onRequestPermission: () -> Unit,
    onOpenPairDialog: () -> Unit,
    onActiveServiceChanged: (Boolean) -> Unit,
    onAutoStartOnDisconnectChanged: (Boolean) -> Unit,
) {
    val proState = rememberUpdatedState(isPro)
    BluetoothAutostartContent(
        modifier, scrollState, state, proState, context, showNotAvailableDialog, confirmationDialogViewModel,
        onAutoStartOnConnectChanged, enableAutostartIfPermissionsAreGiven, onRequestPermission, onOpenPairDialog,
        onActiveServiceChanged, onAutoStartOnDisconnectChanged,
    ).invoke(this)
}
