/*
 * Marks pairing as completed on the fragment, then navigates to the connected screen with the
 * FM_TWO device type using the current navigation options.
 */
package app.ble.pairing

import androidx.navigation.fragment.findNavController
import app.util.navigateWithCurrentOptions
import kotlinx.coroutines.CoroutineScope
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingProDeviceFragment
import nl.talririx.managers.ble.BleDeviceType

public class ContinueToNextScreenCoroutine(
  public val fragment: TalririxDevicePairingProDeviceFragment,
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    // Set before navigating so the flag is already true when the fragment is left.
    fragment.pairingCompleted = true
    fragment.findNavController()
        .navigateWithCurrentOptions(ActionProDeviceToConnectedDirections(BleDeviceType.FM_TWO))
  }
}
