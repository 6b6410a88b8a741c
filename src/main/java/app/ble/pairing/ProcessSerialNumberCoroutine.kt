/*
 * Registers a trimmed serial number through the fragment's view model, then launches
 * ContinueToNextScreenCoroutine on the main dispatcher and posts a reset of the button's loading
 * animation.
 */
package app.ble.pairing

import android.content.Context
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import nl.talririx.features.bledevices.models.enums.AccountProStatus
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingProDeviceFragment
import app.binding.ListItemActionBinding as FragmentTalririxDevicePairingProDeviceBinding
public class ProcessSerialNumberCoroutine(
  public val fragment: TalririxDevicePairingProDeviceFragment,
  public val serialNumber: String,
  public val context: Context,
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    // Trimming drops surrounding whitespace, so " AB12 " is registered as "AB12".
    val status = fragment.viewModel.registerDevice(serialNumber.trim())
    // ADDED, FAILED and DEVICE_ALREADY_REGISTERED all lead to the same next screen; a status
    // outside these three launches nothing.
    when (status) {
      AccountProStatus.ADDED -> {
        CoroutineLauncher.launch(Dispatchers.Main, ContinueToNextScreenCoroutine(fragment))
      }

      AccountProStatus.FAILED, AccountProStatus.DEVICE_ALREADY_REGISTERED -> {
        CoroutineLauncher.launch(Dispatchers.Main, ContinueToNextScreenCoroutine(fragment))
      }
    }
    // The reset is skipped when the fragment is no longer added or its binding is null, since no
    // button is reachable then.
    if (fragment.isAdded) {
      val binding = fragment.binding as FragmentTalririxDevicePairingProDeviceBinding?
      if (binding != null) {
        val button = binding.multiButton
        // Reset the button on the UI thread once registration is done
        button.post { button.stopLoadingAnimation() }
      }
    }
  }
}
