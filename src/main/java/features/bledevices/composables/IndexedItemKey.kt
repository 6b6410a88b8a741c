package features.bledevices.composables

import nl.talririx.features.bledevices.models.data.BleDeviceInformation

/** The paired-device list's key of the row at an index: [keySelector] of that index and device. */
class IndexedItemKey(
    private val keySelector: (Int, BleDeviceInformation) -> Any,
    private val devices: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = keySelector(index, devices[index] as BleDeviceInformation)
}
