/*
 * Handles lifecycle events by copying the manager's paired devices into the view model's state
 * each time the owner resumes. Every other event is ignored.
 */
package features.bledevices.composables

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ble.warnings.PairedDevicesViewModel

class PairedDevicesRefresher(val viewModel: PairedDevicesViewModel) : Function2<LifecycleOwner, Lifecycle.Event, Unit> {
	override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
		when (event) {
			Lifecycle.Event.ON_RESUME -> {
				val model = viewModel
				val pairedDevices = model.bleDeviceManager.pairedDevices
				model.pairedDevicesState.value = pairedDevices
			}

			else -> { }
		}
	}
}
