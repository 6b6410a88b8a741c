/*
 * Builds the scrolling auto-start settings screen as a BoxScope content lambda. All values and
 * callbacks come from the caller; the screen keeps no state of its own. The auto-start switch's
 * handler is built from those inputs and cached. When uiState reports Bluetooth enabled, a
 * device-count row opens settings through onOpenSettings. Only when at least one device is
 * connected do the auto-close switch and the advanced section appear. Their changes go back
 * through onAutoCloseChange and onDismiss.
 */
package app.autostart

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.SettingsSubHeadingBluetooth
import listitem.SwitchItem
import components.SwitchListSettingItem
import app.dialogs5.ConfirmationDialogViewModel as Device
import items.NestedHeadingSettingsItem
import nl.talririx.R
import app.autostart.AutoStartViewModel.SettingsUiState
import app.language.stringResourceLocale as translatedString
import app.compose.wrappers2.appTheme
import app.theme.bodyFontSize
import app.theme.screenPadding
import app.theme.smallArrangement
import app.theme.textSecondaryColor
import app.theme.tinyArrangement
import app.theme.mediumClip
import app.theme.surfaceColor

/**
 * The modifier chain sets the background before the padding, so the surface color also fills the
 * horizontal padding. Scrolling is applied last, so the padded column scrolls as one unit.
 */
fun BluetoothAutostartContent(
    modifier: Modifier,
    scrollState: ScrollState,
    uiState: SettingsUiState,
    enabledState: State<Boolean>,
    context: Context,
    onDeviceSelected: (Device) -> Unit,
    device: Device?,
    onEnabledChange: (Boolean) -> Unit,
    onPermissionCheck: (Activity, Device) -> Boolean,
    connectionHelper: Function0<*>,
    onOpenSettings: () -> Unit,
    onDismiss: (Boolean) -> Unit,
    onAutoCloseChange: (Boolean) -> Unit,
): @Composable BoxScope.() -> Unit =
    {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = tinyArrangement(),
            modifier =
                modifier
                    .fillMaxSize()
                    .background(surfaceColor())
                    .padding(
                        horizontal =
                            screenPadding(),
                    )
                    .verticalScroll(scrollState),
        ) {
            // Groups the switch, its explanation and the Bluetooth section with small spacing
            // between them.
            Column(
                verticalArrangement = smallArrangement(),
                horizontalAlignment = Alignment.Start,
            ) {
                // enabledState is the pro state the toggle handler reads: with it the switch is
                // usable; without it a tap runs the handler's action (the pro offer).
                SwitchItem(
                    modifier = Modifier.clip(RoundedCornerShape(appTheme().shapes.largeIncreased)),
                    keyName = translatedString(R.string.setting_autostart_toggle),
                    isActive = enabledState.value,
                    isChecked = uiState.isBluetoothEnabled,
                    // Recreate the toggle handler only when one of its inputs changes.
                    onCheckedChange =
                        remember(
                            enabledState,
                            context,
                            uiState,
                            onDeviceSelected,
                            device,
                            onEnabledChange,
                            onPermissionCheck,
                            connectionHelper,
                        ) {
                            // The handler object serves as the switch callback through a cast to
                            // (Boolean) -> Unit. Because uiState is a remember key, each new state
                            // object builds a fresh handler.
                            AutoStartToggleHandler(
                                context,
                                uiState,
                                onDeviceSelected,
                                device,
                                onEnabledChange,
                                onPermissionCheck,
                                connectionHelper,
                                enabledState,
                            ) as (Boolean) -> Unit
                        },
                    trailingContent = SwitchItemSpacerLambda,
                )

                // Always shown, even while Bluetooth auto-start is off, to explain what the switch
                // above does.
                Text(
                    text = translatedString(R.string.autostart_auto_connect_text),
                    modifier = Modifier,
                    color = textSecondaryColor(),
                    fontSize = bodyFontSize(),
                    lineHeight = 21.sp,
                    fontWeight = FontWeight.W400,
                )

                // Everything below depends on uiState.isBluetoothEnabled, so switching auto-start
                // off hides the device row and both sub-sections.
                if (uiState.isBluetoothEnabled) {
                    // Read once, so the heading's count and the emptiness check below use the same
                    // list.
                    val connectedDevices = uiState.connectedDevices
                    // The count is passed twice: once to choose the plural form and once as the
                    // format argument. For example, three devices pick the locale's plural form
                    // for 3 and insert 3 into it.
                    NestedHeadingSettingsItem(
                        modifier = mediumClip(Modifier),
                        title = translatedString(R.string.connect_bluetooth_devices),
                        subtitle =
                            pluralStringResource(
                                R.plurals.x_devices_connected,
                                connectedDevices.size,
                                connectedDevices.size,
                            ),
                        onClick = onOpenSettings,
                    )
                    // With zero connected devices, only the count heading is shown.
                    if (connectedDevices.isNotEmpty()) {
                        // The outer column spaces the auto-close group from the advanced section
                        // by xs, and the inner column spaces the sub-heading from its switch by
                        // sm.
                        Column(
                            verticalArrangement = Arrangement.spacedBy(appTheme().spacing.xs),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(appTheme().spacing.sm),
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // The sub-heading text is passed by position after the named
                                // modifier.
                                SettingsSubHeadingBluetooth(modifier = Modifier, translatedString(R.string.autoclose))
                                // The switch shows uiState.autoClose and passes each toggle to
                                // onAutoCloseChange unchanged.
                                SwitchListSettingItem(
                                    label = AutoCloseToggleLabelLambda,
                                    state = uiState.autoClose,
                                    onCheckedChange = onAutoCloseChange,
                                    modifier = mediumClip(Modifier),
                                )
                            }
                            // The caller's onDismiss receives this section's active-service
                            // changes together with their Boolean value.
                            SettingsBluetoothAdvanced(
                                modifier = Modifier,
                                state = uiState,
                                onActiveServiceChanged = onDismiss,
                            )
                        }
                    }
                }
                // Adds 70dp of empty space after the last item, so the scroll range extends past
                // it.
                Spacer(Modifier.height(70.dp))
            }
        }
    }
