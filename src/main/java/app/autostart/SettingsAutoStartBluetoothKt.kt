/*
 * Builds the Bluetooth autostart settings screen in Compose. SettingsAutostartBluetooth forwards
 * scroll and lifecycle signals to its caller, shows a confirm dialog when the state asks for one,
 * and wraps the main layout in a pro banner. SettingsBluetoothAdvanced renders the active-service
 * switch with its description. Settings arrive through SettingsUiState, and changes leave mostly
 * through callback parameters; the dialog confirm is the exception and calls viewModel.refresh
 * directly.
 */
@file:JvmName("SettingsAutoStartBluetoothKt")
package app.autostart

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import app.autostart.AutoStartViewModel.SettingsUiState
import app.compose.util.rememberIsPro
import app.compose.wrappers2.AppTheme
import app.design.composables.OnLifecycleEvent
import app.dialogs5.ConfirmationDialogViewModel
import app.dialogs5.showAutostartBluetoothDialog
import app.language.stringResourceLocale
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import listitem.HeaderItem
import components.SwitchListSettingItem
import nl.talririx.R
import app.theme.bodyFontSize
import app.theme.textSecondaryColor

/**
 * On each recomposition this reports the scroll offset, then registers the lifecycle forwarder,
 * then draws the remove dialog if flagged, and finally draws the banner and layout.
 */
@Composable
fun SettingsAutostartBluetooth(
    modifier: Modifier = Modifier,
    confirmationDialogViewModel: ConfirmationDialogViewModel,
    onDialogClosed: () -> Unit,
    onOpenPairDialog: () -> Unit,
    onRequestPermission: () -> Unit,
    onActiveServiceChanged: (Boolean) -> Unit,
    enableAutostartIfPermissionsAreGiven: (Activity, ConfirmationDialogViewModel) -> Boolean,
    showNotAvailableDialog: (ConfirmationDialogViewModel) -> Unit,
    onAutoStartOnDisconnectChanged: (Boolean) -> Unit,
    onAutoStartOnConnectChanged: (Boolean) -> Unit,
    onScrollChanged: (Boolean) -> Unit,
    onLifecycleEvent: (Lifecycle.Event) -> Unit,
    state: SettingsUiState,
    viewModel: AutoStartViewModel
) {
    val context = LocalContext.current
    // One scroll state is handed to both the banner and the layout, so the banner reacts to the
    // same position the content is scrolled to.
    val scrollState = rememberScrollState()

    // Reports whether the content has been scrolled away from the top
    onScrollChanged(scrollState.value > 0)

    // Holds the last value the banner reports through isChecked; remember keeps it across
    // recompositions but not across configuration changes.
    val permissionGranted = remember { mutableStateOf(false) }
    val settingsProBannerState by rememberSettingsProBannerState()
    val isPro by rememberIsPro()

    // Every lifecycle event is passed on unchanged; the first lambda argument is ignored.
    OnLifecycleEvent { _, event -> onLifecycleEvent(event) }

    // Shown on every recomposition while the flag stays set; a confirm reads the settings again
    // (which clears showConfirmRemoveDialog) and a dismiss goes to onDialogClosed.
    if (state.showConfirmRemoveDialog) {
        showAutostartBluetoothDialog(
            cdVm = null,
            onDeleteClicked = { viewModel.refresh() },
            onCancelOrDismiss = onDialogClosed
        )
    }

    // The trial button reuses onRequestPermission. The trailing lambda is the screen body, drawn
    // inside the banner.
    SettingsProBanner(
        settingsProBannerState = settingsProBannerState,
        onStartTrialClicked = onRequestPermission,
        isChecked = { permissionGranted.value = it },
        isBannerText = stringResourceLocale(id = R.string.settings_pro_banner_body_text_auto_start),
        isPro = isPro,
        scrollState = scrollState
    ) {
        // Receives the same scrollState and isPro as the banner, so the layout and banner agree on
        // scroll position and pro status.
        SettingsAutoStartBluetoothLayout(
            modifier = modifier,
            scrollState = scrollState,
            state = state,
            isPro = isPro,
            context = context,
            showNotAvailableDialog = showNotAvailableDialog,
            confirmationDialogViewModel = confirmationDialogViewModel,
            onAutoStartOnConnectChanged = onAutoStartOnConnectChanged,
            enableAutostartIfPermissionsAreGiven = enableAutostartIfPermissionsAreGiven,
            onRequestPermission = { onRequestPermission() },
            onOpenPairDialog = onOpenPairDialog,
            onActiveServiceChanged = onActiveServiceChanged,
            onAutoStartOnDisconnectChanged = onAutoStartOnDisconnectChanged
        )
    }
}

/**
 * Draws an "advanced" header over the active-service switch and its explanatory text. It keeps no
 * state of its own, so the switch shows whatever state.activeServiceEnabled holds.
 */
@SuppressLint("StringFormatInvalid")
@Composable
fun SettingsBluetoothAdvanced(
    modifier: Modifier = Modifier,
    state: SettingsUiState,
    onActiveServiceChanged: (Boolean) -> Unit
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        HeaderItem(modifier = modifier, text = stringResourceLocale(id = R.string.advanced))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            // The corner radius comes from the current theme, and only the switch row is clipped.
            val cornerRadius = Modifier.clip(RoundedCornerShape(AppTheme.current().shapes().cornerRadius()))

            // A toggle only calls onActiveServiceChanged. The switch moves only after the caller
            // updates state.activeServiceEnabled and this recomposes.
            SwitchListSettingItem(
                modifier = cornerRadius,
                onCheckedChange = onActiveServiceChanged,
                state = state.activeServiceEnabled,
                label = ActiveServiceTitleLabelLambda
            )
            // Secondary-colored body text below the switch, with a fixed 21 sp line height.
            Text(
                text = stringResourceLocale(id = R.string.setting_bluetooth_active_service_description),
                modifier = Modifier,
                fontSize = bodyFontSize(),
                color = textSecondaryColor(),
                fontWeight = FontWeight.W400,
                lineHeight = 21.sp
            )
        }
    }
}
