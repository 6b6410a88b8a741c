/*
 * Builds the device settings screen in Compose from the view model's UI state and sends navigation
 * choices back to the caller as DeviceSettingsItem values. DeviceSettingsContent collects the
 * state and stacks an optional update banner, the device header, two grouped menus and a version
 * line in one scrolling column. An update bottom sheet is built on demand and opened through
 * showCalloutIfNeeded, which reads and sets the view model's callOutEnabled flag. The view model
 * is refreshed on every resume, so the header and menus follow the latest connection, battery and
 * version data.
 */
package features.bledevices.composables

import app.devices.nav.DeviceSettingsItem
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.features.bledevices.models.enums.UpdateReason
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.Lifecycle
import app.ble.update.BleUpdateBottomSheet
import app.ble.warnings.DeviceSettingsViewModel
import app.debugmenu.ElbeNiaActions
import app.compose.wrappers2.AppTheme
import app.language.localizedStringResource
import app.design.composables.OnLifecycleEvent
import app.ui.items.StyledTextItem
import app.util.dpToPxInt
import app.util.isNotNullOrEmpty
import nl.talririx.R
import nl.talririx.features.bledevices.models.data.TalririxDeviceChargingState
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.models.enums.DeviceBatteryStatus
import app.compose.wrappers2.title3
import app.compose.wrappers2.caption1

/**
 * Top-level screen, whose layout the caller can only change through modifier. Each menu tap
 * becomes a DeviceSettingsItem passed to onScreenStateChanged, and the scroll position is reported
 * through onUserIsScrolling.
 */
@Composable
fun DeviceSettingsContent(
    modifier: Modifier = Modifier,
    deviceSettingsViewModel: DeviceSettingsViewModel,
    onScreenStateChanged: (DeviceSettingsItem) -> Unit,
    onUserIsScrolling: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val state by deviceSettingsViewModel.uiState.collectAsState()
    val scrollState: ScrollState = rememberScrollState()

    // Track if the user is scrolling through the screen
    onUserIsScrolling(scrollState.value > 0)

    // Refreshing on ON_RESUME reloads the state after the user returns from another screen or from
    // the background.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> deviceSettingsViewModel.refresh()
            else -> Unit
        }
    }

    // The bottom sheet is created only when value is first read, so no sheet exists unless it is
    // about to be shown. Its update callback asks BleDeviceManager to update the connected device
    // with reason MANUAL. It opens fully expanded, and skipCollapsed makes a drag close it rather
    // than stop at a collapsed height.
    val updateSheet = lazy { BleUpdateBottomSheet(context) { BleDeviceManager.getInstance(context).updateConnectedDevice(UpdateReason.MANUAL) }.apply {
        bindUpdate(state.updateAvailable)
        showUpdateAvailable(true)
        setDeviceType(BleDeviceManager.getInstance(context).deviceType())
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
    } }

    val updateAvailable = state.updateAvailable

    // While an update is available, composition itself calls showCalloutIfNeeded with useTimer
    // false. The sheet then opens only if callOutEnabled is false. That call sets the flag, so
    // later recompositions do not open it again.
    if (updateAvailable != null) {
        showCalloutIfNeeded(deviceSettingsViewModel, updateSheet, false)
    }


    // Modifier order matters here: verticalScroll is applied last, so the background fills the
    // viewport while the content scrolls over it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.surface.primary)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        if (updateAvailable != null) {
            // Tapping the banner passes useTimer true, so the sheet opens again whenever it is not
            // already showing, whatever callOutEnabled holds.
            UpdateAvailable(
                onUpdateClicked = { showCalloutIfNeeded(deviceSettingsViewModel, updateSheet, true) },
            )
        }

        DeviceHeader(
            modifier = Modifier.padding(top = AppTheme.sizing.spacing().medium()),
            versionData = state.deviceVersion,
            isConeected = state.isConnected,
            batteryStatus = state.batteryState,
            chargingState = state.chargingState
        )
        DeviceSettingsGeneral(
            modifier = Modifier.padding(top = AppTheme.sizing.sectionSpacing()),
            showCallOut = state.showCallOut,
            version = state.deviceVersion,
            onWarningClicked = { onScreenStateChanged(DeviceSettingsItem.WarningItem.INSTANCE) },
            onReportClicked = { onScreenStateChanged(DeviceSettingsItem.ReportDeviceItem.INSTANCE) },
            onBatteryClicked = { onScreenStateChanged(DeviceSettingsItem.BatteryItem.INSTANCE) },
            onCalloutDismissRequest = { deviceSettingsViewModel.disableCallOut() },
        )
        AdditionalDeviceSettings(
            modifier = Modifier.padding(top = AppTheme.sizing.sectionSpacing()),
            onManageDevicesClicked = { onScreenStateChanged(DeviceSettingsItem.ManageDevicesItem.INSTANCE) },
            onFAQClicked = { ElbeNiaActions(deviceSettingsViewModel, 3)() },
        )

        // version can be null or empty, in which case VersionNumber draws nothing.
        VersionNumber(
            modifier = Modifier
                .padding(top = AppTheme.sizing.indent()),
            version = state.versionNUmber
        )
    }
}

/**
 * The condition groups as (not showing AND useTimer) OR callOutEnabled is false. With useTimer
 * false and callOutEnabled false, the sheet is shown. With useTimer false and callOutEnabled true,
 * nothing happens. Every call that shows the sheet also sets callOutEnabled to true. Reading
 * onBack.value builds the sheet if it does not exist yet.
 */
fun showCalloutIfNeeded(
    deviceSettingsViewModel: DeviceSettingsViewModel,
    onBack: Lazy<BleUpdateBottomSheet>,
    useTimer: Boolean
) {
    if (!onBack.value.isShowing && useTimer || !deviceSettingsViewModel.callOutEnabled) {
        deviceSettingsViewModel.callOutEnabled = true
        onBack.value.show()
    }
}

/**
 * Rounded card of device menu entries. The warnings entry is always shown. The report and battery
 * entries appear only for FMDeviceVersion.TWO. The callout popup is shown when showCallOut is
 * true.
 */
@Composable
fun DeviceSettingsGeneral(
    modifier: Modifier,
    showCallOut: Boolean,
    version: FMDeviceVersion,
    onWarningClicked: () -> Unit,
    onReportClicked: () -> Unit,
    onBatteryClicked: () -> Unit,
    onCalloutDismissRequest: () -> Unit
) {
    val state = remember { mutableIntStateOf(0) }
    Column(
        modifier = modifier.clip(RoundedCornerShape(AppTheme.sizing.radius().card())),
        verticalArrangement = Arrangement.spacedBy(AppTheme.sizing.divider()),
    ) {

        StyledTextItem(
            title = localizedStringResource(R.string.warnings),
            onClick = onWarningClicked
        )

        if (version == FMDeviceVersion.TWO) {
            StyledTextItem(
                modifier = Modifier.onGloballyPositioned { state.value = it.size.height },
                title = localizedStringResource(R.string.action_report),
                onClick = onReportClicked
            )
        }

        if (version == FMDeviceVersion.TWO) {
            StyledTextItem(
                title = localizedStringResource(R.string.battery),
                onClick = onBatteryClicked
            )
        }

        // The offset is given in dp and converted by dpToPxInt because IntOffset is in pixels. The
        // -8 value lifts the popup above the top-centre anchor.
        if (showCallOut) {
            DeviceReportHighlightPopup(
                alignment = Alignment.TopCenter,
                offset = IntOffset(0, dpToPxInt(-8)),
                onDismissRequest = onCalloutDismissRequest
            )
        }

    }
}

/**
 * Second rounded card. It holds the manage-devices entry and the FAQ entry, and each one forwards
 * its tap to the given callback.
 */
@Composable
fun AdditionalDeviceSettings(
    modifier: Modifier,
    onManageDevicesClicked: () -> Unit,
    onFAQClicked: () -> Unit,
) {

    Column(
        modifier = modifier.clip(RoundedCornerShape(AppTheme.sizing.radius().card())),
        verticalArrangement = Arrangement.spacedBy(AppTheme.sizing.divider()),
    ) {
        StyledTextItem(
            title = localizedStringResource(R.string.manage_talririx_devices),
            onClick = onManageDevicesClicked
        )

        StyledTextItem(
            title = localizedStringResource(R.string.faq),
            onClick = onFAQClicked
        )
    }
}

/**
 * Shows the device image, the connection label and an optional battery row.
 */
@Composable
fun DeviceHeader(
    modifier: Modifier = Modifier,
    versionData: FMDeviceVersion = FMDeviceVersion.ONE,
    isConeected: Boolean,
    batteryStatus: DeviceBatteryStatus?,
    chargingState: TalririxDeviceChargingState?,
) {
    // Charging state takes priority over batteryStatus. For example, CHARGING shows the charging
    // text and icon whatever batteryStatus holds. For any other charging state, including null,
    // the title and icon come from batteryStatus. If batteryStatus is null too, both are null and
    // the battery row is skipped.
    val (batteryText, batteryDrawableRes) = when (chargingState) {
        TalririxDeviceChargingState.CHARGING -> {
            stringResource(R.string.battery_charging) to R.drawable.ic_battery_charging
        }

        TalririxDeviceChargingState.CHARGING_DONE -> {
            stringResource(R.string.fm_one_battery_full) to R.drawable.ic_battery_full
        }

        else -> {
            if (batteryStatus != null) {
                val text = stringResource(batteryStatus.title)
                val icon = batteryStatus.icon

                text to icon
            } else {
                null to null
            }
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Only FMDeviceVersion.ONE uses the fixed 170 dp image. Every other version falls through
        // to FMTwoHeaderImage.
        if (versionData == FMDeviceVersion.ONE) {
            Image(
                modifier = Modifier
                    .height(170.dp),
                painter = painterResource(R.drawable.fm_one_settings),
                contentDescription = "",
            )
        } else {
            FMTwoHeaderImage()
        }

        Text(
            modifier = Modifier.padding(top = 7.dp),
            text = stringResource(id = if (isConeected) R.string.fm_one_connected else R.string.fm_one_disconnected),
            fontSize = AppTheme.typography.title3.fontSize,
            color = if (isConeected) AppTheme.colors.state().success else AppTheme.colors.base().type().tertiary()
        )

        // Both non-null assertions below depend on this check. batteryText must pass
        // isNotNullOrEmpty and batteryDrawableRes must be non-null before the row is built.
        if (batteryText.isNotNullOrEmpty() && batteryDrawableRes != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = batteryText!!,
                    fontSize = AppTheme.typography.caption1.fontSize,
                    color = AppTheme.colors.base().type().tertiary(),
                )
                Image(
                    modifier = Modifier
                        .padding(start = AppTheme.sizing.indent()),
                    painter = painterResource(id = batteryDrawableRes!!),
                    contentDescription = ""
                )
            }
        }

    }
}

/**
 * Full-width warning banner. clickable comes before padding in the chain, so the padded area also
 * responds to taps.
 */
@Composable
fun UpdateAvailable(
    modifier: Modifier = Modifier,
    onUpdateClicked: () -> Unit,
) {
    Row(
        modifier = modifier
            .background(AppTheme.colors.base().toast().warning())
            .fillMaxWidth()
            .clickable { onUpdateClicked() }
            .padding(AppTheme.sizing.contentPadding()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.sizing.contentPadding())
    ) {
        // Weight 1f gives the text column all the width the arrow does not use, which keeps the
        // arrow at the end of the row.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(AppTheme.sizing.spacing().small()),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.update_available),
                fontSize = AppTheme.typography.title3.fontSize,
                fontWeight = FontWeight.W600,
                color = AppTheme.colors.base().type().secondary(),
            )
            // The update hint is a formatted string, and the device name comes from its own
            // resource.
            Text(
                text = stringResource(
                    R.string.click_here_to_update_fm_device_text,
                    stringResource(R.string.fm_device)
                ),
                fontSize = AppTheme.typography.title3.fontSize,
                color = AppTheme.colors.base().type().secondary(),
            )
        }

        Image(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = "",
            colorFilter = ColorFilter.tint(AppTheme.colors.base().toast().toastText()),
        )
    }
}

/**
 * Draws the callout image in a focusable popup. A click outside the popup, or another dismiss
 * action, calls onDismissRequest. In this screen that callback is the view model's disableCallOut.
 */
@Composable
fun DeviceReportHighlightPopup(
    alignment: Alignment,
    offset: IntOffset = IntOffset.Zero,
    onDismissRequest: () -> Unit,
) {
    Popup(
        alignment = alignment,
        offset = offset,
        properties = PopupProperties(
            focusable = true,
            dismissOnClickOutside = true,
        ),
        onDismissRequest = onDismissRequest,
        content = {
            Box(
                modifier = Modifier
                    .background(Color.Transparent)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.speaker_icon_callout),
                    contentDescription = ""
                )
            }
        }
    )
}

/**
 * Builds the version-two header by layering two images in a fixed 219 by 133 dp box.
 */
@Composable
fun FMTwoHeaderImage(modifier: Modifier = Modifier) {

    Box(
        modifier = modifier
            .size(219.dp, 133.dp),
        contentAlignment = Alignment.Center
    ) {

        Image(
            modifier = Modifier
                .fillMaxSize(),
            painter = painterResource(id = R.drawable.fm_two_no_shadow),
            contentDescription = ""
        )

        // The overlay takes the full box height minus 20.615 dp at the top and 29.25 dp at the
        // bottom. FillHeight scales it to that height, and the Box centres it over the base image.
        Image(
            modifier = Modifier
                .fillMaxHeight()
                .padding(top = 20.615f.dp, bottom = 29.25f.dp),
            painter = painterResource(id = R.drawable.fm_two_display_smiley),
            contentDescription = "",
            contentScale = ContentScale.FillHeight
        )
    }
}


/**
 * Centred caption showing the version text.
 */
@Composable
fun VersionNumber(
    modifier: Modifier, version: String?
) {
    // An early return for null or empty text keeps the padding and empty line out of the layout.
    // After this check, Kotlin smart-casts version to a non-null String.
    if (version.isNullOrEmpty()) return

    Text(
        modifier = modifier
            .fillMaxWidth(),
        text = version,
        fontSize = AppTheme.typography.caption1.fontSize,
        color = AppTheme.colors.base().type().tertiary(),
        textAlign = TextAlign.Center
    )
}
