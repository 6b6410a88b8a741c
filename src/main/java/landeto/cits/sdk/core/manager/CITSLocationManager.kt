/*
 * Supplies GPS fixes to a single stored callback, filling in the bearing from a sensor listener
 * fed by the accelerometer and magnetometer when a fix lacks one. start stores the callback,
 * begins GPS updates at once if fine-location permission is held or else polls for it every five
 * seconds, and registers both sensors. Once a fix arrives with both bearing and speed, the sensors
 * are unregistered and stay off until the next start. stop cancels the polling timer, removes GPS
 * updates and unregisters the sensors.
 */
package landeto.cits.sdk.core.manager

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import landeto.cits.sdk.core.extensions.runOnMainThread
import landeto.cits.sdk.core.interfaces.CITSLocationProvider
import java.util.Timer
import java.util.TimerTask

class CITSLocationManager(
    val context: Context,
) : CITSLocationProvider {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val sensorManager = (context.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
    private val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    /**
     * Stays -1 until the sensor listener reports, so early fallback fixes are left without a bearing.
     */
    private var sensorCalculatedBearing = -1
    /**
     * Tracks whether the bearing listener is registered, so it is unregistered at most once per
     * start instead of on every GPS fix.
     */
    private var isSensorManagerRegistered = false

    private var locationCallback: ((Location) -> Unit)? = null
    private var locationPermissionCheckTimer: Timer? = null

    /**
     * Only records the latest bearing the listener reports; the value is kept after the sensors
     * are unregistered.
     */
    private var sensorBearingEventListener = CITSSensorBearingEventListener { bearing ->
        sensorCalculatedBearing = bearing
    }

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(currentLocation: Location) {
            // A fix with both bearing and speed means GPS bearing can be used, so the sensors are
            // switched off; fixes without them take the last sensor bearing if one exists.
            if (currentLocation.hasBearing() && currentLocation.hasSpeed()) {
                if (isSensorManagerRegistered) {
                    sensorManager.unregisterListener(sensorBearingEventListener)
                    isSensorManagerRegistered = false
                }
            } else if (sensorCalculatedBearing >= 0) {
                // No GPS bearing available: fall back to the sensor-derived bearing
                currentLocation.bearing = sensorCalculatedBearing.toFloat()
            }
            // Every fix is forwarded, whether or not a bearing was filled in.
            locationCallback?.invoke(currentLocation)
        }

        override fun onProviderDisabled(provider: String) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        @Deprecated("Deprecated in Java", ReplaceWith("Nothing"))
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {
        }
    }

    companion object {
        private const val TAG = "CITSLocationManager"
        private const val LOCATION_PERMISSION_CHECK_INTERVAL =
            5 * 1000L // 5 seconds

        private fun isLocationPermissionGranted(context: Context): Boolean =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
    }

    @SuppressLint("MissingPermission")
    private fun startCollectingLocations() {
        runOnMainThread {
            // Zero minimum time and zero minimum distance ask for every fix the GPS provider
            // produces.
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                0,
                0f,
                locationListener
            )
        }
    }

    @SuppressLint("MissingPermission")
    private fun startPermissionCheckTimer() {
        // Cancels any earlier polling timer so repeated start calls do not leave several timers
        // running.
        locationPermissionCheckTimer?.cancel()
        Timer().apply {
            // The first check waits one full interval; for example, permission granted 7 seconds
            // after start is first seen at the 10 second check.
            scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        if (isLocationPermissionGranted(context)) {
                            startCollectingLocations()
                            // Cancels this task so location updates are requested only once after
                            // permission appears.
                            cancel()
                        }
                    }
                },
                LOCATION_PERMISSION_CHECK_INTERVAL,
                LOCATION_PERMISSION_CHECK_INTERVAL
            )
            locationPermissionCheckTimer = this
        }
    }

    override fun start(locationCallback: (Location) -> Unit) {
        // Stored before any updates are requested so the first fix already has a callback.
        this.locationCallback = locationCallback

        runOnMainThread {
            if (!isLocationPermissionGranted(context)) {
                startPermissionCheckTimer()
            } else {
                startCollectingLocations()
            }
            // Both sensors feed the same listener and are registered even while permission is
            // still being polled.
            sensorManager.registerListener(
                sensorBearingEventListener,
                accelerometer,
                SensorManager.SENSOR_DELAY_NORMAL
            )
            sensorManager.registerListener(
                sensorBearingEventListener,
                magnetometer,
                SensorManager.SENSOR_DELAY_NORMAL
            )
            isSensorManagerRegistered = true
        }
    }

    override fun stop() {
        // The stored callback and last sensor bearing are left in place, so a later start reuses
        // the bearing until the sensors report again.
        runOnMainThread {
            locationPermissionCheckTimer?.cancel()
            locationManager.removeUpdates(locationListener)
            sensorManager.unregisterListener(sensorBearingEventListener)
            isSensorManagerRegistered = false
        }
    }
}
