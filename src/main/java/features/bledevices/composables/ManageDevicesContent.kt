/*
 * Shows the paired-device management screen. ManageDevicesContent collects the paired devices from
 * the view model and shows either a centred empty message or a lazy list of rows, followed in both
 * cases by a connect button that calls the view model's connectDevice. BleDeviceInformationItem
 * turns each BleDeviceInformation into plain strings, flags and drawable ids and passes them to
 * the stateless DeviceItem for layout. Tapping a row sends the edit-device screen state and that
 * device to the caller through onScreenStateChanged.
 */
package features.bledevices.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import nl.talririx.R
import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import app.compose.wrappers2.AppTheme
import app.ble.warnings.PairedDevicesViewModel
import app.ui.buttons.fmButton
import app.util.StringUtils.isNotEmpty
import app.devices.nav.DeviceSettingsItem
import app.language.LocaleStringResources
import app.design.composables.OnLifecycleEvent

@Composable
fun ManageDevicesContent(
  modifier: Modifier = Modifier,
  viewModel: PairedDevicesViewModel = hiltViewModel(),
  onScreenStateChanged: (DeviceSettingsItem, BleDeviceInformation?) -> Unit,
  onUserIsScrolling: (Boolean) -> Unit,
) {
  val context = LocalContext.current
  // The scroll offset in pixels feeds onUserIsScrolling below. Any offset above 0, such as 1,
  // reports true, and an offset of 0 reports false. The callback runs directly in composition, so
  // it fires on every recomposition, and reading the value there makes scrolling itself trigger
  // recomposition.
  val scrollState = rememberScrollState()

  // Logic
  val pairedDevices by viewModel.pairedDevices.collectAsState()

  // Sideeffects
  onUserIsScrolling(scrollState.value > 0)

  // Keyed on viewModel, so a new PairedDevicesRefresher is built only when a different view model
  // instance arrives. Otherwise the same handler survives recompositions and OnLifecycleEvent
  // receives a stable object.
  val lifecycleHandler = remember(viewModel) { PairedDevicesRefresher(viewModel) }
  OnLifecycleEvent(lifecycleHandler)

  // Content
  Column(
    modifier =
      modifier
        .fillMaxSize()
        .background(AppTheme.colors.background.primary)
        .verticalScroll(scrollState),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The weight(1F) here and on the list lets the message or list take the space left over, which
    // keeps the connect button below the content.
    if (pairedDevices.isEmpty()) {
      Text(
        text = stringResource(R.string.no_device_found_connect_device),
        modifier = Modifier.weight(1F).fillMaxSize().wrapContentSize(Alignment.Center),
        color = AppTheme.colors.onSurface,
        fontSize = AppTheme.dimensions.fontSizes.large,
        textAlign = TextAlign.Center,
      )
    } else {
      LazyColumn(
        modifier = Modifier.weight(1F).fillMaxSize(),
      ) {
        // The click lambda forwards the device that BleDeviceInformationItem passes back as `it`,
        // paired with the EditDeviceItem singleton state.
        items(pairedDevices) { device ->
          BleDeviceInformationItem(
            modifier = Modifier,
            device = device,
            deviceClicked = { onScreenStateChanged(DeviceSettingsItem.ManageDevicesItem.EditDeviceItem.INSTANCE, it) },
          )
        }
      }
    }

    // connect button
    fmButton(
      modifier =
        Modifier
          .padding(bottom = AppTheme.dimensions.spacing.extraLarge)
          .height(60.dp)
          .fillMaxWidth()
          .padding(horizontal = AppTheme.dimensions.spacing.large)
          .align(Alignment.CenterHorizontally),
      text = LocaleStringResources.stringResourceLocale(id = R.string.connect_device),
      onClick = { viewModel.connectDevice(context) },
    )
  }
}

@Composable
fun BleDeviceInformationItem(
  modifier: Modifier,
  device: BleDeviceInformation,
  deviceClicked: (BleDeviceInformation?) -> Unit,
) {
  // The context is needed because most of the device getters below take it, and DeviceItem only
  // accepts already-resolved values.
  val context = LocalContext.current
  // A null name becomes an empty string, and comparing isConnected with true treats a null
  // connection state as disconnected.
  DeviceItem(
    modifier = modifier,
    name = device.getName(context).orEmpty(),
    isConnected = device.isConnected == true,
    icon = device.getIcon(),
    firmwareVersion = device.getFirmwareVersion(context),
    batteryIcon = device.getBatteryIcon(),
    batteryText = device.getBatteryText(context),
    serialNumber = device.getSerialNumber(context),
    updateNeeded = device.updateNeeded(context),
    deviceClicked = { deviceClicked(device) },
  )
}

@Composable
fun DeviceItem(
  modifier: Modifier = Modifier,
  name: String,
  isConnected: Boolean,
  @DrawableRes icon: Int,
  firmwareVersion: String,
  @DrawableRes batteryIcon: Int?,
  batteryText: String?,
  serialNumber: String,
  updateNeeded: Boolean,
  deviceClicked: () -> Unit,
) {
  // The modifier order matters here. Bottom padding comes after the 114dp height, so the gap sits
  // inside that height. The background and click area are applied after the padding, so they cover
  // only the part above the gap, and the parent background shows between rows.
  Row(
    modifier =
      modifier
        .height(114.dp)
        .padding(bottom = AppTheme.dimensions.spacing.medium)
        .background(AppTheme.colors.surface.primary)
        .clickable(onClick = deviceClicked),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The background is set before the padding, so the tinted box fills the whole 97dp-wide,
    // full-height area while the icon itself is inset by the spacing.
    Image(
      modifier =
        Modifier
          .fillMaxHeight()
          .width(97.dp)
          .background(colorResource(id = R.color.background_device_icon))
          .padding(
            horizontal = AppTheme.dimensions.spacing.large,
            vertical = AppTheme.dimensions.spacing.small,
          ),
      painter = painterResource(id = icon),
      contentDescription = "",
    )
    Column(
      modifier =
        Modifier
          .weight(1F)
          .padding(
            start = AppTheme.dimensions.spacing.large,
            end = AppTheme.dimensions.spacing.medium,
          ),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Text(
        text = name,
        color = AppTheme.colors.onSurface,
        fontSize = AppTheme.dimensions.fontSizes.medium,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      )
      // The update notice is an extra line that appears only when updateNeeded is true.
      if (updateNeeded) {
        Text(
          text = stringResource(id = R.string.update_available_title),
          color = AppTheme.colors.primary,
          fontSize = AppTheme.dimensions.fontSizes.medium,
          fontWeight = FontWeight.Bold,
          maxLines = 1,
          overflow = TextOverflow.Ellipsis,
        )
      }
      // Both the status string and its colour switch on the same flag: success colour for
      // connected, error colour otherwise.
      Text(
        text =
          stringResource(
            if (isConnected) R.string.fm_one_connected else R.string.fm_one_disconnected,
          ),
        color = if (isConnected) AppTheme.colors.success.primary.base else AppTheme.colors.error,
        fontSize = AppTheme.dimensions.fontSizes.medium,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      )
      // The battery row is skipped when this check fails. The !! on the text below relies on this
      // check having excluded null.
      if (isNotEmpty(batteryText)) {
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.tiny),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Text(
            text = batteryText!!,
            color = AppTheme.colors.onSurface,
            fontSize = AppTheme.dimensions.fontSizes.small,
          )
          // The icon is optional on its own, so a row can show battery text with no icon.
          if (batteryIcon != null) {
            Image(painter = painterResource(id = batteryIcon), contentDescription = "")
          }
        }
      }
      Text(
        text = serialNumber,
        color = AppTheme.colors.onSurface,
        fontSize = AppTheme.dimensions.fontSizes.small,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      )
      Text(
        text = firmwareVersion,
        color = AppTheme.colors.onSurface,
        fontSize = AppTheme.dimensions.fontSizes.medium,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      )
    }
    // A trailing arrow tinted with iconTint marks the whole row as tappable. It is not a separate
    // click target.
    Image(
      painter = painterResource(id = R.drawable.ic_arrow_right),
      contentDescription = "",
      colorFilter =
        ColorFilter.tint(color = AppTheme.colors.iconTint),
    )
  }
}
