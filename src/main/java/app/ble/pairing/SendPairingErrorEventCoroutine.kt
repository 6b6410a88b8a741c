/*
 * Delivers one device event to the error view model's eventChannel. The view model launches it
 * once for each event from the bus.
 */
package app.ble.pairing

import kotlinx.coroutines.CoroutineScope
import nl.talririx.models.enums.ble.BleDeviceEvent

public class SendPairingErrorEventCoroutine(
  public val viewModel: TalririxDevicePairingErrorViewModel,
  public val event: BleDeviceEvent,
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    viewModel.eventChannel.send(event)
  }
}
