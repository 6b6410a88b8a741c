package features.bledevices.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.talririx.R
import parking.topnotification.DestinationSupplier
import parking.topnotification.DispatchActionB

object ManageDevicesContentSingletons {
  // List item that renders nothing.
  @JvmField
  val lambda1: ComposableLambda =
      composableLambdaInstance(
          -80738329,
          false,
          @Composable fun LazyItemScope.() {},
      )

  // Sample content with two devices separated by a divider.
  @JvmField
  val lambda2: ComposableLambda =
      composableLambdaInstance(
          -793317282,
          false,
          @Composable { ->
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
              // First device is disconnected with no battery data, so both battery fields are null
              // and the chevron is hidden.
              DeviceItem(
                  deviceName = "Hankie plankie",
                  isConnected = false,
                  deviceImageRes = R.drawable.fm_one,
                  firmwareText = stringResource(R.string.firmware_version, "-"),
                  batteryIconDrawable = null,
                  batteryText = null,
                  serialNumberText = stringResource(R.string.serial_number, "123-456-789"),
                  showChevron = false,
                  onDeviceClicked = remember { DispatchActionB(1) },
              )
              // Full-width divider separates the two rows.
              Divider(
                  modifier = Modifier
                      .fillMaxWidth(),
              )
              // Second device is connected and charging, so it gets battery text and icon and
              // shows the chevron. Arguments are named, so their order differing from the first
              // call does not matter.
              DeviceItem(
                  deviceName = "Hankie plankie two",
                  isConnected = true,
                  deviceImageRes = R.drawable.ic_fm_two_img,
                  batteryText = stringResource(R.string.battery_charging),
                  firmwareText = stringResource(R.string.firmware_version, "-"),
                  serialNumberText = stringResource(R.string.serial_number, "123-456-789"),
                  batteryIconDrawable = R.drawable.ic_battery_charging,
                  showChevron = true,
                  onDeviceClicked = remember { DestinationSupplier(2) },
              )
            }
          },
      )
}
