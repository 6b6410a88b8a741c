@file:JvmName("ConnectedDeviceBusKt")

package nl.talririx.models.eventbuses

import app.eventbus.EventBus
import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import nl.talririx.features.bledevices.models.data.BleDfuEvent
import nl.talririx.features.bledevices.models.data.TalririxDeviceButtonEvent
import nl.talririx.features.bledevices.models.data.TalririxDeviceChargingState
import nl.talririx.models.enums.BluetoothAdapterStatus
import nl.talririx.models.enums.DeviceBatteryStatus
import nl.talririx.models.enums.TalririxDeviceMotionStatus
import nl.talririx.models.enums.ble.BleDeviceEvent

/** Collects the TalririxDeviceButtonEvent events and ensures 1 latest item is always kept */
val busDeviceButton: EventBus<TalririxDeviceButtonEvent> by lazy { EventBus("busDeviceButton", 1) }
/** Collects the BleDeviceEvent events and ensures 1 latest item is always kept */
val busDeviceEvents: EventBus<BleDeviceEvent> by lazy { EventBus("busDeviceDeviceEvent", 1) }
/** Collects the DeviceBatteryStatus events and ensures 1 latest item is always kept */
val busDeviceBatteryStatus: EventBus<DeviceBatteryStatus> by lazy { EventBus("busDeviceBatteryStatus", 1) }
/** Collects the TalririxDeviceMotionStatus events and ensures 1 latest item is always kept */
val busDeviceMotionStatus: EventBus<TalririxDeviceMotionStatus> by lazy { EventBus("busDeviceMotionStatus", 1) }
/** Collects the BluetoothAdapterStatus events and ensures 1 latest item is always kept */
val busBluetoothAdapterStatus: EventBus<BluetoothAdapterStatus> by lazy { EventBus("busBluetoothAdapterStatus", 1) }
/** Collects the TalririxDeviceChargingState events and ensures 1 latest item is always kept */
val busDeviceChargingState: EventBus<TalririxDeviceChargingState> by lazy { EventBus("busDeviceChargingState", 1) }
/** Collects the BleDeviceInformation events and doesn't ensure the latest item is kept */
val busDeviceInformationUpdated: EventBus<BleDeviceInformation> by lazy { EventBus("busDeviceInformation", 0) }
/** Triggers the device update check and expects a Boolean */
val busTriggerDeviceUpdateCheck: EventBus<Boolean> by lazy { EventBus("busDeviceUpdateCheck", 1) }
/** Collects BleDfuEvent events */
val busDfuEvents: EventBus<BleDfuEvent> by lazy { EventBus("busBleDfuEvent", 0) }
