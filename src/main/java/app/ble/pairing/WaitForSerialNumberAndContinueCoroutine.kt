/*
 * Starts registration of the fragment's deviceAddress as a serial number. If deviceAddress is
 * already set, it is processed at once on the IO dispatcher. Otherwise the view model's
 * serialNumberFlow is handed to LifecycleFlowCollector bound to the view lifecycle's ON_START and
 * ON_STOP events. Each emitted value is then stored on the fragment and processed when non-null.
 */
package app.ble.pairing

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import lifecycleflow.LifecycleFlowCollector
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingProDeviceFragment

public class WaitForSerialNumberAndContinueCoroutine(
  public val fragment: TalririxDevicePairingProDeviceFragment,
  public val context: Context,
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    val serialNumber = fragment.deviceAddress
    if (serialNumber != null) {
      CoroutineLauncher.launch(Dispatchers.IO, ProcessSerialNumberCoroutine(fragment, serialNumber, context))
    } else {
      val serialNumberFlow = fragment.viewModel.serialNumberFlow
      val viewLifecycleOwner = fragment.viewLifecycleOwner
      // Wait for the serial number while the view is started
      LifecycleFlowCollector(
        viewLifecycleOwner.lifecycle,
        serialNumberFlow,
        Lifecycle.Event.ON_START,
        Lifecycle.Event.ON_STOP,
      ) { newSerialNumber: String? ->
        fragment.deviceAddress = newSerialNumber
        if (newSerialNumber != null) {
          CoroutineLauncher.launch(Dispatchers.IO, ProcessSerialNumberCoroutine(fragment, newSerialNumber, context))
        }
      }
    }
  }
}
