/*
 * Polls every ten seconds on the service's handler to decide whether to auto start the app. When
 * the active service is enabled, it first compares the paired device keys with the Bluetooth
 * manager's connected devices and with bonded devices that are playing audio. A match starts the
 * app and ends polling. Otherwise, with location permission, it either starts GPS updates once
 * motion has been flagged or asks the service to listen for significant motion. The
 * locationListening flag keeps updates from being requested twice.
 */
package nl.talririx.services.autostart

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat

/**
 * Periodically checks whether the app should be auto started, either because a linked bluetooth
 * device is connected or because significant motion was detected. Reschedules itself on the service's handler.
 */
class AutoStartPollTask(val service: AutoStartDetectionService) : Runnable {
    override fun run() {
        // The Bluetooth check runs only while activeServiceEnabled is set; otherwise control goes
        // straight to the motion and location path.
        if (service.activeServiceEnabled) {
            AutoStartDetectionService.logInfo("Checking if a linked bluetooth device is connected")
            // The any call stops at the first paired address found connected, so later addresses
            // are not checked.
            val connected = service.pairedDevicesKeys.value
                .any { deviceAddress ->
                    val bluetoothDevicesManager = service.bluetoothManager.value
                    // An address listed in connectedDevices counts at once, before any permission
                    // check.
                    if (bluetoothDevicesManager.connectedDevices.contains(deviceAddress)) {
                        return@any true
                    }
                    // Without BLUETOOTH_CONNECT the bonded-device lookup is skipped and this
                    // address counts as not connected.
                    if (ContextCompat.checkSelfPermission(bluetoothDevicesManager.context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return@any false
                    }
                    val bondedDevices = bluetoothDevicesManager.bluetoothAdapter.bondedDevices ?: return@any false
                    // A bonded device with this address counts as connected when it plays A2DP audio or has headset audio connected
                    bondedDevices
                        .filter { it.address == deviceAddress }
                        .any { bluetoothDevice ->
                            bluetoothDevicesManager.a2dpProfile?.isA2dpPlaying(bluetoothDevice) == true ||
                                bluetoothDevicesManager.headsetProfile?.isAudioConnected(bluetoothDevice) == true
                        }
                }

            if (connected) {
                AutoStartDetectionService.logInfo("Bluetooth device is connected, auto starting app.")
                service.autoStartApp(service, null)
                // Returning here skips the postDelayed call at the end, so polling stops after an
                // auto start.
                return
            }
        }

        if (service.locationPermissionGranted) {
            if (service.motionDetected) {
                // Locking on the service keeps the locationListening check and its later set
                // together for any code that holds the same lock.
                synchronized(service) {
                    if (ContextCompat.checkSelfPermission(service, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        AutoStartDetectionService.logError("Location permission is not granted!")
                    } else {
                        // A missing background location permission is only logged; location
                        // updates are still requested.
                        if (ContextCompat.checkSelfPermission(
                                service,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED
                        ) AutoStartDetectionService.logError("Location background permission is not granted!")

                        if (!service.locationListening) {
                            AutoStartDetectionService.logInfo("Significant motion detected, listening for locations to check if app should be started")
                            // This asks for GPS fixes at most every 1000 ms or every 5 metres
                            // moved, delivered to the service's locationListener.
                            service.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 5F, service.locationListener)
                            service.locationListening = true
                        }
                    }
                }
            } else {
                // While no motion has been flagged, this asks the service to listen for
                // significant motion.
                service.startListeningForSignificantMotion()
            }
        }
        // The task reschedules itself after 10 s on every path except the auto start.
        service.handler.postDelayed(this, 10000L)
    }
}
