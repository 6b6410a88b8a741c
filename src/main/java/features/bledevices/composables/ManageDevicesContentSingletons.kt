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
import app.navigation4.asRouteContent

object ManageDevicesContentSingletons {
  // List item that renders nothing.
  @JvmField
  val lambda1: ComposableLambda =
      composableLambdaInstance(
          -80738329,
          false,
          @Composable fun LazyItemScope.() {},
      )

  /** The device list's single row when no device is paired (ProPurchaseLambda kind 2): [lambda1]. */
  @Suppress("UNCHECKED_CAST")
  val emptyListContent: @Composable LazyItemScope.() -> Unit
      get() = lambda1.asRouteContent<@Composable LazyItemScope.() -> Unit>()

  // Sample content with two devices separated by a divider.
  @JvmField
  val lambda2: ComposableLambda =
      composableLambdaInstance(
          -793317282,
          false,
          @Composable { ->
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
              // First device is disconnected with no battery data, so both battery fields are null
              // and no update line is shown.
              DeviceItem(
                  name = "Hankie plankie",
                  isConnected = false,
                  icon = R.drawable.fm_one,
                  firmwareVersion = stringResource(R.string.firmware_version, "-"),
                  batteryIcon = null,
                  batteryText = null,
                  serialNumber = stringResource(R.string.serial_number, "123-456-789"),
                  updateNeeded = false,
                  deviceClicked = { DispatchActionB(1)() },
              )
              // Full-width divider separates the two rows.
              Divider(
                  modifier = Modifier
                      .fillMaxWidth(),
              )
              // Second device is connected and charging, so it gets battery text and icon and
              // shows the update line. Arguments are named, so their order differing from the first
              // call does not matter.
              DeviceItem(
                  name = "Hankie plankie two",
                  isConnected = true,
                  icon = R.drawable.ic_fm_two_img,
                  batteryText = stringResource(R.string.battery_charging),
                  firmwareVersion = stringResource(R.string.firmware_version, "-"),
                  serialNumber = stringResource(R.string.serial_number, "123-456-789"),
                  batteryIcon = R.drawable.ic_battery_charging,
                  updateNeeded = true,
                  deviceClicked = { DestinationSupplier(2)() },
              )
            }
          },
      )
}
