/*
 * Supplies device locations to an AppLocationService from both the GPS and the network provider of
 * the platform LocationManager. onUpdate marks the provider started, stores the callback and
 * registers the listeners. If both location permissions are not yet granted, it retries every five
 * seconds in the background. It also starts a timeout watcher, and stop undoes all of this.
 * Network fixes are used only until the first GPS fix of a session, which removes the network
 * listener. Every fix refreshes the watcher and reports the provider enabled; GPS disable events
 * and the watcher's callback report it disabled.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.SystemClock
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import app.location4.AppLocationService
import app.location4.LocationUpdater
import logging2.AppLogger

/**
 * One listener instance per provider lives as long as the object, so exactly the registered
 * instances can later be removed.
 */
class AndroidLocationProvider(val context: Context) : LocationUpdater {
    /**
     * Forwards GPS fixes as non-network locations and turns the GPS provider's enable and disable
     * events into setEnabled calls.
     */
    private class GpsListener(private val receiver: AndroidLocationProvider) : LocationListener {
        override fun onLocationChanged(gpsLocation: Location) {
            receiver.handleLocation(gpsLocation, false)
        }

        override fun onProviderDisabled(provider: String) {
            receiver.setEnabled(false)
        }

        override fun onProviderEnabled(provider: String) {
            receiver.setEnabled(true)
        }

        /**
         * Deprecated platform callback with nothing to handle.
         */
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }
    }

    /**
     * Forwards network fixes with the network flag set. This provider's enable and disable events
     * are ignored, so only GPS provider events change the enabled state directly.
     */
    private class NetworkListener(private val receiver: AndroidLocationProvider) : LocationListener {
        override fun onLocationChanged(location: Location) {
            receiver.handleLocation(location, true)
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }
    }

    private val gpsListener: GpsListener
    private val networkListener: NetworkListener
    /**
     * Set to null by stop, so fixes or state changes arriving afterwards reach no one.
     */
    private var callback: AppLocationService? = null
    /**
     * Resolved on first use, so constructing the provider does not touch the system service.
     */
    private val locationManager: Lazy<LocationManager> = lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }
    /**
     * Pending Main-thread job that registers the listeners; each successful permission check
     * replaces it.
     */
    private var gpsStartJob: Job? = null
    /**
     * Background loop that keeps calling startLocationManager while permissions are missing.
     */
    private var retryJob: Job? = null
    /**
     * Replaced on each onUpdate. handleLocation moves its last-update time forward.
     */
    private var timeoutWatcher: LocationState? = null
    /**
     * Checked by the retry loop and the registration job, so work queued before stop does nothing.
     */
    var started: Boolean = false
    /**
     * Null until the first report, so the first setEnabled(true) or setEnabled(false) always
     * notifies the callback.
     */
    private var enabled: Boolean? = null
    /**
     * Always true, so network updates are requested alongside GPS.
     */
    val useNetworkProvider: Boolean = true
    /**
     * True from start until the first GPS fix; stop sets it back to true.
     */
    private var waitingForGpsFix = true
    init { 
        gpsListener = GpsListener(this)
        networkListener = NetworkListener(this)
    }

    private fun getLocationManager(): LocationManager {
        return locationManager.value
    }

    /**
     * Any earlier retry loop is cancelled before a new one is launched, so at most one retries at
     * a time.
     */
    override fun onUpdate(callback: AppLocationService) {
        started = true
        this.callback = callback
        if (!startLocationManager()) {
            retryJob?.cancel(null)
            // Keeps retrying every 5 seconds until the location permissions are granted
            val newLocationJob: suspend CoroutineScope.() -> Unit = {
                var warningPending = true
                while (started) {
                    delay(5000L)
                    if (startLocationManager()) {
                        // Cancels this retry coroutine itself once registration has been queued.
                        cancel(null)
                    } else if (warningPending) {
                        // Warns only on the first failed retry of a loop, not every five seconds.
                        AppLogger.warn("[AndroidLocationProvider] Can't start location manager since location permission isn't accepted yet.", null)
                        warningPending = false
                    }
                }
            }
            retryJob = CoroutineLauncher.launch(Dispatchers.Default, newLocationJob)
        }
        // Deactivates and cancels any previous watcher, so a repeated onUpdate does not leave an
        // older timeout loop running.
        val previousWatcher = timeoutWatcher
        if (previousWatcher != null) {
            previousWatcher.isActive = false
            previousWatcher.updateJob?.cancel(null)
        }
        val newWatcher = LocationState(LocationsTimedOutCallback(this))
        newWatcher.isActive = true
        // elapsedRealtime is monotonic, so the timeout window is unaffected by wall-clock changes.
        newWatcher.lastUpdateMillis = SystemClock.elapsedRealtime()
        newWatcher.updateJob?.cancel(null)
        // The loop runs on Default and is kept in updateJob so the next onUpdate or stop can
        // cancel it.
        newWatcher.updateJob = CoroutineLauncher.launch(Dispatchers.Default) { TimeoutLoop(newWatcher).loop() }
        timeoutWatcher = newWatcher
        AppLogger.getDefaultLogger()?.info("[AndroidLocationProvider] started")
        // Any IllegalStateException from Crashlytics is reported, not rethrown, so start-up still
        // completes.
        try {
            FirebaseCrashlytics.getInstance().log("[AndroidLocationProvider] started")
        } catch (illegalStateException: IllegalStateException) {
            AppLogger.reportException("Exception logging to firebase crashlytics", illegalStateException)
        }
    }

    /**
     * Returns false with no side effects unless both fine and coarse permission are granted.
     * Otherwise it cancels any pending registration job, queues a new one and returns true before
     * registration has actually run. Registration goes to Main because requestLocationUpdates
     * without a Looper argument needs a thread that has one.
     */
    private fun startLocationManager(): Boolean {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            gpsStartJob?.cancel(null)
            val gpsJob: suspend CoroutineScope.() -> Unit = job@{
                // A stop that ran before this job reached Main has already removed the listeners.
                if (!started) return@job
                try {
                    // Zero interval and zero distance ask for every fix the provider delivers. A
                    // failure here is only logged, and the network request below is still
                    // attempted.
                    getLocationManager().requestLocationUpdates("gps", 0L, 0f, gpsListener)
                } catch (exception: Exception) {
                    AppLogger.warn("[AndroidLocationProvider] Exception requesting GPS_PROVIDER location updates: ${exception.message}", exception)
                }
                if (useNetworkProvider) {
                    try {
                        getLocationManager().requestLocationUpdates("network", 0L, 0f, networkListener)
                    } catch (exception: Exception) {
                        AppLogger.warn("[AndroidLocationProvider] Exception requesting NETWORK_PROVIDER location updates: ${exception.message}", exception)
                    }
                }
            }
            gpsStartJob = CoroutineLauncher.launch(Dispatchers.Main, gpsJob)
            return true
        } else {
            return false
        }
    }

    /**
     * started and callback are cleared first, so queued registration jobs and late fixes do
     * nothing. Listener removal is posted to Main like registration. waitingForGpsFix is reset, so
     * the next start again accepts network fixes until GPS answers.
     */
    override fun stop() {
        started = false
        callback = null
        retryJob?.cancel(null)
        CoroutineLauncher.launch(Dispatchers.Main) {
            removeLocationUpdates(getLocationManager(), context, gpsListener, "gps")
            removeLocationUpdates(getLocationManager(), context, networkListener, "network")
        }
        val previousWatcher = timeoutWatcher
        if (previousWatcher != null) {
            previousWatcher.isActive = false
            previousWatcher.updateJob?.cancel(null)
        }
        retryJob?.cancel(null)
        waitingForGpsFix = true
        AppLogger.getDefaultLogger()?.info("[AndroidLocationProvider] stopped")
        try {
            FirebaseCrashlytics.getInstance().log("[AndroidLocationProvider] stopped")
        } catch (illegalStateException: IllegalStateException) {
            AppLogger.reportException("Exception logging to firebase crashlytics", illegalStateException)
        }
    }

    /**
     * Notifies only on a real change. For example, starting from null, the first fix reports true,
     * later fixes report nothing, and a timeout then reports false. A null argument is passed on
     * as false.
     */
    fun setEnabled(isEnabled: Boolean?) {
        if (enabled != isEnabled) {
            enabled = isEnabled
            val callback = callback
            if (callback != null) {
                callback.onProviderEnabledChanged(isEnabled == true)
            }
        }
    }

    /**
     * Runs for fixes from either listener. Every fix, network ones included, reaches the callback,
     * marks the provider enabled and refreshes the watcher.
     */
    fun handleLocation(location: Location, fromNetwork: Boolean) {
        if (!fromNetwork && waitingForGpsFix) {
            AppLogger.getDefaultLogger()?.info("[AndroidLocationProvider] onLocationChanged() First GPS fix! Stop using network locations now..")
            try {
                FirebaseCrashlytics.getInstance().log("[AndroidLocationProvider] onLocationChanged() First GPS fix! Stop using network locations now..")
            } catch (illegalStateException: IllegalStateException) {
                AppLogger.reportException("Exception logging to firebase crashlytics", illegalStateException)
            }
            // The provider argument only labels the warning; removing the network listener is what
            // ends network fixes.
            removeLocationUpdates(getLocationManager(), context, networkListener, "network")
            // Cleared after the removal, so this block runs once per session.
            waitingForGpsFix = false
        }
        val callback = callback
        if (callback != null) {
            callback.onLocationUpdate(location)
        }
        setEnabled(true)
        val previousWatcher = timeoutWatcher
        if (previousWatcher != null) {
            // Moves the watcher's last-update time to now.
            previousWatcher.lastUpdateMillis = SystemClock.elapsedRealtime()
        }
    }
}
