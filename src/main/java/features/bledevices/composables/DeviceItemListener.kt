/*
 * Adapts a one-argument device callback to the two-argument handler, always passing the
 * edit-device item as the first argument.
 */
package features.bledevices.composables

import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import app.devices.nav.DeviceSettingsItem

class DeviceItemListener(val handler: (DeviceSettingsItem, BleDeviceInformation) -> Unit) : Function1<BleDeviceInformation, Unit> {
	override fun invoke(information: BleDeviceInformation) { handler(DeviceSettingsItem.ManageDevicesItem.EditDeviceItem.INSTANCE, information) }
}
