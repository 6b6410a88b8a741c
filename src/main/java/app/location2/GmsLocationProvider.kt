/*
 * Bridges the fused location client to an AppLocationService listener: onUpdate stores the
 * listener, obtains the client and requests updates, and stop removes the callback and clears that
 * state. Updates are requested only when fine or coarse location permission is granted. If neither
 * is granted, a StartPermissionTimer coroutine retries until a request succeeds or running becomes
 * false. The shared locationCallback forwards availability changes and each batch's last location
 * to whichever listener is current, and logs the first fix of each session to the app logger and
 * Crashlytics.
 */
package app.location2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.content.ContextCompat
import app.coroutines.CoroutineLauncher
import app.location4.AppLocationService
import app.location4.LocationUpdater
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import logging2.AppLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate")
class GmsLocationProvider(private val context: Context) : LocationUpdater {

    /**
     * Receives the callbacks; it is null between stop and the next onUpdate, so any late
     * deliveries are dropped.
     */
    private var listener: AppLocationService? = null
    /**
     * Set on the first result after onUpdate, so the first-fix message is logged once per session;
     * both onUpdate and stop reset it.
     */
    private var firstLocationReceived = false
    private var fusedClient: FusedLocationProviderClient? = null
    private var permissionTimerJob: Job? = null
    /**
     * Read by StartPermissionTimer, whose retry loop keeps going only while this is true.
     */
    var running: Boolean = false

    /**
     * One instance is both registered and removed, so stop unregisters exactly what
     * startLocationUpdates registered.
     */
    private val locationCallback = object : LocationCallback() {

        override fun onLocationAvailability(availability: LocationAvailability) {
            if (availability == null) return
            listener?.onProviderEnabledChanged(availability.isLocationAvailable)
            "[GMSLocationProvider] location availability changed: ${availability.isLocationAvailable}".also { message ->
                AppLogger.getDefaultLogger().info(message)
                try {
                    // If Crashlytics raises IllegalStateException, the failure is logged locally
                    // and does not escape the callback; the other log blocks in this class do the
                    // same.
                    FirebaseCrashlytics.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            }
        }

        override fun onLocationResult(locationResult: LocationResult) {
            if (locationResult == null) return
            // The batch's lastLocation is passed on as is, and the listener handles whatever value
            // it has.
            listener?.onLocationUpdate(locationResult.lastLocation)

            if (!firstLocationReceived) {
                firstLocationReceived = true
                "[GMSLocationProvider] first location obtained from provider: ${locationResult.lastLocation?.provider}".also { message ->
                    AppLogger.getDefaultLogger().info(message)
                    try {
                        FirebaseCrashlytics.getInstance().log(message)
                    } catch (e: IllegalStateException) {
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                    }
                }
            }
        }
    }

    override fun onUpdate(listener: AppLocationService) {
        this.listener = listener
        this.firstLocationReceived = false
        // Set before any retry timer is launched, because the timer loop ends as soon as this is
        // false.
        this.running = true
        // The client must exist before startLocationUpdates runs, because that method reports
        // false when fusedClient is null.
        fusedClient = LocationServices.getFusedLocationProviderClient(context)
        // On false, a coroutine on the main dispatcher retries every 5 s; the job is kept so stop
        // can cancel it.
        if (!startLocationUpdates()) {
            // Try in 5 s
            permissionTimerJob =
                CoroutineLauncher.launch(Dispatchers.Main) { StartPermissionTimer(this@GmsLocationProvider)(this) }
        }
        "[GMSLocationProvider] started".also { message ->
            AppLogger.getDefaultLogger().info(message)
            try {
                FirebaseCrashlytics.getInstance().log(message)
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }
        }
    }

    /**
     * Returns true only when a location permission is granted and fusedClient is non-null, since
     * run on a null client yields null; the retry timer also calls it.
     */
    fun startLocationUpdates(): Boolean {
        return if (
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            // Asks for high-accuracy fixes about every 1000 ms, delivered on the main looper.
            fusedClient?.run {
                requestLocationUpdates(
                    LocationRequest.create()
                        .setInterval(1000L)
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY),
                    locationCallback,
                    Looper.getMainLooper()
                ) // Looper on which the callback will be executed.
            } != null
        } else false
    }

    override fun stop() {
        fusedClient?.removeLocationUpdates(locationCallback)
        this.listener = null
        this.running = false
        // Cancelling the job ends the retry loop at once, without waiting for its next running
        // check.
        this.permissionTimerJob?.cancel()
        this.firstLocationReceived = false
        "[GMSLocationProvider] stopped".also { message ->
            AppLogger.getDefaultLogger().info(message)
            try {
                FirebaseCrashlytics.getInstance().log(message)
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }
        }
    }

}
