/*
 * Sends one device event into the view model's deviceEventChannel; send may suspend until the
 * channel can accept it.
 */
package app.ble.pairing

import kotlinx.coroutines.CoroutineScope
import nl.talririx.models.enums.ble.BleDeviceEvent

public class SendDeviceEventCoroutine(
  public val viewModel: AccountPairingViewModel,
  public val event: BleDeviceEvent,
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    viewModel.deviceEventChannel.send(event)
  }
}
