/*
 * Forwards the serial number from the device information into the view model's
 * serialNumberChannel. It sends null when the information itself is null, so receivers must accept
 * null.
 */
package app.ble.pairing

import kotlinx.coroutines.CoroutineScope
import nl.talririx.features.bledevices.models.data.BleDeviceInformation

public class SendDeviceInformationCoroutine(
  public val viewModel: AccountPairingViewModel,
  public val information: BleDeviceInformation?,
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    viewModel.serialNumberChannel.send(information?.serialNumber)
  }
}
