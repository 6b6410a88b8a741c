/*
 * Draws the auto-start-on-movement section: a switch, a description text and, while auto start is
 * on, the speed sensitivity controls. The switch shows uiState.isEnabled and accepts input only
 * when the feature is available and pro is set. Toggles go to an AutoStartMovementSwitchHandler
 * built from the device, the callbacks and the pro state. Min and max speed changes pass straight
 * through to SettingsOnMovementSensitivity.
 */
package app.autostart

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.talririx.R
import app.dialogs5.ConfirmationDialogViewModel
import app.language.stringResourceLocale
import listitem.switchItemWithColors
import app.theme.bodyFontSize
import app.theme.screenPadding
import app.theme.smallSpacing
import app.theme.textSecondaryColor
import app.theme.mediumClip
import app.theme.surfaceColor

/**
 * Reads pro.value during composition, so a change to the pro state recomposes the banner and
 * updates both the switch's enabled flag and its pro badge.
 */
@Composable
private fun BoxScope.AutoStartMovementBanner(
    modifier: Modifier,
    scrollState: ScrollState,
    uiState: AutoStartViewModel.AutoStartOnMovementUIState,
    pro: State<Boolean>,
    context: Context,
    onDeviceSelected: (ConfirmationDialogViewModel) -> Unit,
    device: ConfirmationDialogViewModel,
    onEnabledChanged: (Boolean) -> Unit,
    onPermissionResult: (Activity, ConfirmationDialogViewModel) -> Boolean,
    sensitivity: Function0<*>,
    onMinSpeedChanged: (Int) -> Unit,
    onMaxSpeedChanged: (Int) -> Unit,
) {
    val isPro = pro.value
    val autoStartEnabled = uiState.isEnabled
    // Both conditions are required: with isAvailable true but pro false, the switch is drawn
    // disabled and shows the pro badge.
    val movementEnabled = uiState.isAvailable && isPro
    val enabledLabel = stringResourceLocale(R.string.motion_autostart)

    // Padding comes before verticalScroll, so the horizontal inset stays fixed while the content
    // scrolls inside it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(surfaceColor())
            .padding(horizontal = screenPadding())
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        switchItemWithColors(
            modifier = mediumClip(Modifier),
            onCheckedChange = remember(
                pro,
                context,
                uiState,
                onDeviceSelected,
                device,
                onEnabledChanged,
                onPermissionResult,
                sensitivity,
            ) {
                AutoStartMovementSwitchHandler(
                    context,
                    uiState,
                    onDeviceSelected,
                    device,
                    onEnabledChanged,
                    onPermissionResult,
                    sensitivity,
                    pro,
                )
            },
            title = enabledLabel,
            checked = autoStartEnabled,
            enabled = movementEnabled,
            icon = AutoStartOnMovementSingletons.switchIcon,
            showProBadge = !isPro,
        )
        Text(
            text = stringResourceLocale(R.string.autostart_on_movement_description),
            modifier = Modifier.padding(top = smallSpacing()),
            color = textSecondaryColor(),
            fontSize = bodyFontSize(),
            fontWeight = FontWeight.W400,
            lineHeight = 21.sp,
        )
        // The sensitivity block animates in and out with uiState.isEnabled rather than with the
        // switch's enabled flag, so it stays hidden until auto start is on.
        AnimatedVisibility(uiState.isEnabled) {
            SettingsOnMovementSensitivity(
                sensitivity = uiState,
                onMinSpeedChanged = onMinSpeedChanged,
                onMaxSpeedChanged = onMaxSpeedChanged,
            )
        }
    }
}
