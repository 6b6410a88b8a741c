/*
 * Returns each item's MAC address as its key, ignoring the index.
 */
package features.bledevices.composables

import nl.talririx.features.bledevices.models.data.BleDeviceInformation

class MacAddressSelector : Function2<Int, BleDeviceInformation, Any> {
	override fun invoke(index: Int, item: BleDeviceInformation): Any {
		return item.macAddress
	}
}
