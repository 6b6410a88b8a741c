/*
 * Builds a scrollable battery settings screen for a device: a header with an image and title, then
 * two switches. DeviceSettingsBattery reads uiState from the view model and passes the two
 * booleans down to DeviceSettingsBatteryContent. Each toggle goes back to a view model setter, and
 * the switches change only when uiState emits the new value and the screen recomposes. The scroll
 * position is reported upward through onUserIsScrolling.
 */
package features.bledevices.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import app.theme.surfaceColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import app.theme.screenPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.itemPadding
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.mediumArrangement
import app.theme.onSurfaceColor
import app.ble.warnings.DeviceSettingsBatteryViewModel
import app.compose.wrappers2.AppTheme
import listitem.switchItemWithColors
import nl.talririx.R
import app.theme.titleFontSize
import app.theme.mediumClip

@Composable
fun DeviceSettingsBattery(
    modifier: Modifier = Modifier,
    viewModel: DeviceSettingsBatteryViewModel = hiltViewModel(),
    onUserIsScrolling: (Boolean) -> Unit,
) {
    // The same remembered state drives the verticalScroll modifier below and the scrolling check,
    // so both see one position.
    val scrollState = rememberScrollState()

    // collectAsState recomposes this function on every emission of uiState, which is how a setter
    // call ends up changing a switch.
    val uiState by viewModel.uiState.collectAsState()

    // Runs on each recomposition, not only when the value changes: a scroll offset of 0 reports
    // false and 12 reports true. Reading scrollState.value here makes this composable recompose as
    // the user scrolls.
    onUserIsScrolling(scrollState.value > 0)

    // fillMaxSize combined with verticalScroll lets the column fill the screen and scroll once the
    // header and switches are taller than it.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(color = surfaceColor())
                .verticalScroll(scrollState),
    ) {
        DeviceSettingsBatteryHeader(
            modifier = Modifier.padding(top = screenPadding())
        )

        // The view model owns the state, so this call only gets the current values and callbacks
        // that forward to the setters.
        DeviceSettingsBatteryContent(
            autoStartWhileCharging = uiState.autoStartWhileCharging,
            batteryNotification = uiState.batteryNotification,
            autoStartWhileChargingCheckedChanged = { viewModel.setAutoStartWhileCharging(it) },
            batteryNotificationCheckedChanged = { viewModel.setBatteryNotification(it) },
        )
    }
}

/**
 * Stateless: both switches show the values passed in, and a toggle only invokes the callback.
 * Nothing changes on screen until the caller supplies a new value.
 */
@Composable
fun DeviceSettingsBatteryContent(
    modifier: Modifier = Modifier,
    autoStartWhileCharging: Boolean,
    batteryNotification: Boolean,
    autoStartWhileChargingCheckedChanged: (Boolean) -> Unit,
    batteryNotificationCheckedChanged: (Boolean) -> Unit
) {
    Column(
        modifier = mediumClip(modifier),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = mediumArrangement(),
    ) {
        // The description uses one of two strings depending on the current value, so it changes
        // along with the switch.
        switchItemWithColors(
            onCheckedChange = autoStartWhileChargingCheckedChanged,
            text = stringResource(id = R.string.battery_saving),
            description = stringResource(
                id = if (autoStartWhileCharging) {
                    R.string.fm_two_auto_start_while_charging_desc
                } else {
                    R.string.fm_two_auto_start_while_charging_off_desc
                }
            ),
            checked = autoStartWhileCharging,
        )

        // Unlike the first switch, this description stays the same whether the switch is on or
        // off.
        switchItemWithColors(
            onCheckedChange = batteryNotificationCheckedChanged,
            text = stringResource(id = R.string.battery_notification),
            description = stringResource(id = R.string.battery_notification_desc),
            checked = batteryNotification,
        )
    }
}

/**
 * Centers the image and title text horizontally inside a full-width column with side padding.
 */
@Composable
fun DeviceSettingsBatteryHeader(
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .background(AppTheme.current().colors().surface().color())
            .fillMaxWidth()
            .padding(horizontal = itemPadding()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.fm_two_battery_low),
            contentDescription = "",
            modifier = Modifier
                .background(AppTheme.current().colors().surface().color())
                .padding(top = screenPadding())
                .fillMaxWidth()
        )
        Text(
            text = stringResource(id = R.string.fm_two_battery_text),
            color = onSurfaceColor(),
            fontSize = titleFontSize(),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(vertical = itemPadding())
        )
    }
}
