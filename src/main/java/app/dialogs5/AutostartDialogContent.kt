/*
 * Renders the content of a dialog for linking the phone's bonded Bluetooth devices: a title, a
 * description taken from the current state, a device list, an optional button to open the system
 * Bluetooth settings, and a close row. Everything it shows is read from the passed-in `uiState`,
 * which holds the `State` that `BluetoothDialogViewModel` produces. Tapping a device calls link or
 * unlink on `onDeviceClick`, then asks `viewModel` to reload its bonded devices. That reload
 * pushes a new state, which redraws the list with updated linked markers.
 */
package app.dialogs5

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.autostart.AutoStartViewModel
import app.ui.buttons.AppButton
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import app.services.ServiceLocator
import app.dialogs5.BluetoothDialogViewModel.AutoStartUIState
import app.dialogs5.BluetoothDialogViewModel.State.BluetoothDeviceConnected
import app.dialogs5.BluetoothDialogViewModel.State.BluetoothError
import app.dialogs5.BluetoothDialogViewModel.State.BluetoothUnavailable
import app.dialogs5.BluetoothDialogViewModel.State.NoDevices
import nl.talririx.R

/**
 * Reads `uiState.value` directly, so the composable recomposes whenever the caller's `State`
 * changes. Collecting the view model's flow into that `State` is left to the caller.
 */
@Composable
fun AutostartDialogContent(
    modifier: Modifier,
    context: Context,
    viewModel: BluetoothDialogViewModel,
    onDismiss: () -> Unit,
    uiState: androidx.compose.runtime.State<AutoStartUIState>,
    onDeviceClick: AutoStartViewModel,
) {
    // Modifier order matters: the first padding leaves a margin outside the rounded surface, while
    // the padding after `background` insets the content inside it.
    Column(
        modifier = modifier
            .padding(AppTheme.spacing.medium)
            .clip(AppTheme.shapes.large)
            .background(AppTheme.colors.surface.primary)
            .padding(AppTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResourceLocale(id = R.string.setting_link_bluetooth_devices),
            modifier = Modifier
                .padding(top = AppTheme.spacing.small)
                .fillMaxWidth(),
            color = AppTheme.colors.text.primary,
            fontSize = AppTheme.textSizes.large,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
        )

        Divider(
            modifier = Modifier,
            color = AppTheme.colors.divider,
        )

        // Each `State` supplies its own format string, filled with the app name.
        // `BluetoothUnavailable` and `BluetoothError` share the same text.
        val descriptionText = stringResourceLocale(
            uiState.value.state.descriptionResId,
            ServiceLocator.getConfigurationManager().getAppName(context),
        )
        Text(
            text = descriptionText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.spacing.small),
            color = AppTheme.colors.textSecondary,
            fontSize = AppTheme.textSizes.medium,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.W400,
            lineHeight = 21.sp,
        )

        // The state is read again and cast explicitly, because a value read through a `State`
        // getter cannot be smart-cast.
        if (uiState.value.state is BluetoothDeviceConnected) {
            val connectedState = uiState.value.state as BluetoothDeviceConnected
            // `weight(1f)` gives the list only the height left in the `Column`, so a long list
            // scrolls instead of pushing the close row off the card.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                val linkedDevices = connectedState.linkedBluetoothDevices

                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    items(connectedState.allDevices) { device ->
                        val isLinked = linkedDevices.containsKey(device.address)
                        Text(
                            text = device.name ?: device.address,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // A tap toggles the device: a linked one is unlinked, any
                                    // other is linked.
                                    when {
                                        isLinked -> onDeviceClick.unlinkDevice(device.address)
                                        else -> onDeviceClick.linkDevice(device.address)
                                    }
                                    // Reloading makes the view model re-read the linked map from
                                    // preferences, so `isLinked` is recomputed for every row on
                                    // the next composition.
                                    viewModel.loadBondedDevices()
                                },
                        )
                    }
                }
            }
        }

        // The settings button appears for the error, unavailable and no-devices states, and is
        // hidden whenever devices are listed.
        val showSettingsLink = when (uiState.value.state) {
            BluetoothError,
            BluetoothUnavailable,
            NoDevices,
            -> true

            else -> false
        }
        if (showSettingsLink) {
            // `FLAG_ACTIVITY_NEW_TASK` lets `startActivity` work when `context` is not an
            // Activity. The reload runs right after the settings screen is started, not when the
            // user returns from it.
            AppButton(
                modifier = Modifier
                    .padding(top = AppTheme.spacing.small)
                    .heightIn(min = 60.dp)
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.spacing.medium),
                text = stringResourceLocale(id = R.string.action_open_bluetooth_settings),
                onClick = {
                    context.startActivity(
                        Intent(Settings.ACTION_BLUETOOTH_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    viewModel.loadBondedDevices()
                },
            )
        }

        // Clipping to `CircleShape` before `clickable` keeps the press ripple inside the rounded
        // 60dp row.
        Box(
            modifier = Modifier
                .padding(top = AppTheme.spacing.large, bottom = AppTheme.spacing.xLarge)
                .height(60.dp)
                .fillMaxWidth()
                .clip(shape = CircleShape)
                .clickable {
                    // Closing only calls `onDismiss`; the view model state is left as it is.
                    onDismiss()
                },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResourceLocale(id = R.string.close),
                modifier = Modifier,
                color = AppTheme.colors.primary,
                fontSize = AppTheme.textSizes.button,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
