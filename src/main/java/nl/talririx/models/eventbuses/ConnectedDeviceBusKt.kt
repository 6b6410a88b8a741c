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
val busDeviceButton: EventBus<TalririxDeviceButtonEvent> by lazy { createDeviceButtonBus() }
/** Collects the BleDeviceEvent events and ensures 1 latest item is always kept */
val busDeviceEvents: EventBus<BleDeviceEvent> by lazy { createDeviceEventsBus() }
/** Collects the DeviceBatteryStatus events and ensures 1 latest item is always kept */
val busDeviceBatteryStatus: EventBus<DeviceBatteryStatus> by lazy { createDeviceBatteryStatusBus() }
/** Collects the TalririxDeviceMotionStatus events and ensures 1 latest item is always kept */
val busDeviceMotionStatus: EventBus<TalririxDeviceMotionStatus> by lazy { createDeviceMotionStatusBus() }
/** Collects the BluetoothAdapterStatus events and ensures 1 latest item is always kept */
val busBluetoothAdapterStatus: EventBus<BluetoothAdapterStatus> by lazy { createBluetoothAdapterStatusBus() }
/** Collects the TalririxDeviceChargingState events and ensures 1 latest item is always kept */
val busDeviceChargingState: EventBus<TalririxDeviceChargingState> by lazy { createDeviceChargingStateBus() }
/** Collects the BleDeviceInformation events and doesn't ensure the latest item is kept */
val busDeviceInformationUpdated: EventBus<BleDeviceInformation> by lazy { createDeviceInformationUpdatedBus() }
/** Triggers the device update check and expects a Boolean */
val busTriggerDeviceUpdateCheck: EventBus<Boolean> by lazy { createDeviceUpdateCheckBus() }
/** Collects BleDfuEvent events */
val busDfuEvents: EventBus<BleDfuEvent?> by lazy { createDfuEventsBus() }

// The buses above as they are made on first use.
fun createDeviceButtonBus(): EventBus<TalririxDeviceButtonEvent> = EventBus("busDeviceButton", 1)

fun createDeviceEventsBus(): EventBus<BleDeviceEvent> = EventBus("busDeviceDeviceEvent", 1)

fun createDeviceBatteryStatusBus(): EventBus<DeviceBatteryStatus> = EventBus("busDeviceBatteryStatus", 1)

fun createDeviceMotionStatusBus(): EventBus<TalririxDeviceMotionStatus> = EventBus("busDeviceMotionStatus", 1)

fun createBluetoothAdapterStatusBus(): EventBus<BluetoothAdapterStatus> = EventBus("busBluetoothAdapterStatus", 1)

fun createDeviceChargingStateBus(): EventBus<TalririxDeviceChargingState> = EventBus("busDeviceChargingState", 1)

fun createDeviceInformationUpdatedBus(): EventBus<BleDeviceInformation> = EventBus("busDeviceInformation", 0)

fun createDfuEventsBus(): EventBus<BleDfuEvent?> = EventBus("busBleDfuEvent", 0)

fun createDeviceUpdateCheckBus(): EventBus<Boolean> = EventBus("busDeviceUpdateCheck", 1)
