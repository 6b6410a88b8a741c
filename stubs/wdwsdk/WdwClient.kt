// Stand-in for the wrong-way-driver SDK (the WDW client library, served by no registry; its
// geofence areas and warnings come from the maker's push server, which can't be had). It lets the
// code run: the client checks the device requirements for real (location permission, GPS hardware,
// location service, Play services) and reports each problem through the callback; monitoring starts
// and stops its parts, but no area is ever entered and no warning or driver state is ever sent.
package wdwsdk

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.util.Log
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.net.URI

/** What the app hears from the client. */
interface ClientCallback {
    fun sendEncryptedTrip(tripId: String?)
    fun onClientError(error: ClientError?)
    fun onAreaLeft(tripId: String?)
    fun onAreaEntered(tripId: String?)
    fun onStateChanged(state: DriverState)
}

/** A requirement the device does not meet; monitoring does not start while one stands. */
enum class ClientError { MissingPermission, LocationServiceDisabled, PlayServicesNotAvailable, UnsupportedHardware }

/** The driver's state as the client reports it. */
data class DriverState(val kind: Kind) {
    enum class Kind { IAmWWD, WWDInFront, NoWWD }
}

/** Where and as which variant the client registers for server pushes. */
data class PushConfig(val url: URI, val variantID: String, val variantSecret: String)

object CountryCodes {
    /** The countries the client serves by default: none, as this stand-in has no areas. */
    @JvmField val DEFAULT: Array<String> = emptyArray()
}

class Config(val callback: ClientCallback) {
    var pushConfig: PushConfig? = null
    var supportedCountries: Array<String> = CountryCodes.DEFAULT
}

class WdwClient(val context: Context, val config: Config) {
    var isMonitoring = false
    val requirementChecker = RequirementChecker(context)
    val motionDetector = MotionDetector()
    val locationSource = Source()
    val areaTracker = AreaTracker()
    val locationListener: Any = Any()
    val areaListener: Any = Any()
    val motionListener: Any = Any()

    /** Tells the app about the error, then stops monitoring. */
    fun notifyError(error: ClientError) {
        LOG.error(TAG, "Notifying about error: $error")
        config.callback.onClientError(error)
        stopMonitoring()
    }

    @Synchronized
    fun stopMonitoring() {
        if (!isMonitoring) {
            LOG.warn(TAG, "WDW-SDK is already stopped. Please call startMonitoring() first.")
            return
        }
        locationSource.listeners.remove(locationListener)
        locationSource.running = false
        areaTracker.registry.listeners.remove(areaListener)
        areaTracker.running = false
        motionDetector.listeners.remove(motionListener)
        isMonitoring = false
    }

    class RequirementChecker(val context: Context) {
        private var locationManager: LocationManager? = null

        fun refresh() {
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        }

        fun findProblems(motionDetector: MotionDetector?): List<ClientError> {
            val problems = ArrayList<ClientError>()
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                problems.add(ClientError.MissingPermission)
            }
            val manager = locationManager
            if (manager == null || LocationManager.GPS_PROVIDER !in manager.allProviders) {
                problems.add(ClientError.UnsupportedHardware)
            } else if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                problems.add(ClientError.LocationServiceDisabled)
            }
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
                problems.add(ClientError.PlayServicesNotAvailable)
            }
            return problems
        }
    }

    class Source {
        val listeners = ArrayList<Any>()
        var running = false
        fun start() { running = true }
    }

    class Registry {
        val listeners = ArrayList<Any>()
    }

    class AreaTracker {
        val registry = Registry()
        var running = false
        fun start(area: String?, code: String?) { running = true }
    }

    class MotionDetector : Runnable {
        val listeners = ArrayList<Any>()
        var isRunning = false
            private set
        // No sensor feed is read, so there is nothing to run.
        override fun run() {}
    }

    class Logger(var level: Int) {
        fun info(tag: String, message: String) { if (level <= 4) Log.i(tag, message) }
        fun warn(tag: String, message: String) { if (level <= 5) Log.w(tag, message) }
        fun error(tag: String, message: String) { Log.e(tag, message) }
    }

    companion object {
        @JvmField val LOG = Logger(Log.INFO)
        @JvmField val TAG: String = WdwClient::class.java.simpleName
    }
}
