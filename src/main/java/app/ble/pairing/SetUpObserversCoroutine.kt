/*
 * Handles device events on the pro-device pairing screen. No devices found, any of the three
 * multiple-devices cases and a failed connection each navigate to the error screen. Every other
 * event is ignored.
 */
package app.ble.pairing

import androidx.navigation.fragment.findNavController
import app.util.navigateWithCurrentOptions
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingProDeviceFragment
import nl.talririx.models.enums.ble.BleDeviceEvent

public class SetUpObserversCoroutine(
  public val fragment: TalririxDevicePairingProDeviceFragment,
) : suspend (BleDeviceEvent) -> Unit {
  public override suspend fun invoke(event: BleDeviceEvent) {
    when (event) {
      BleDeviceEvent.PAIRING_NO_DEVICES_FOUND,
      BleDeviceEvent.PAIRING_MULTIPLE_DEVICES_FOUND_COMBO,
      BleDeviceEvent.PAIRING_MULTIPLE_DEVICES_FOUND_ONE,
      BleDeviceEvent.PAIRING_MULTIPLE_DEVICES_FOUND_TWO,
      BleDeviceEvent.PAIRING_CONNECTION_FAILED -> {
        fragment.findNavController()
            .navigateWithCurrentOptions(ProDeviceToErrorDirections(event.name))
      }

      else -> {}
    }
  }
}
