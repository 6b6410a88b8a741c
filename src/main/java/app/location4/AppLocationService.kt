/*
 * Keeps one shared location service that picks a location source, receives its fixes and passes
 * them on to shared caches, an event bus and two bounded histories. onStart clears the reference
 * location, chooses a provider through selectLocationProvider, reads the permission flag and
 * starts listening for preference changes. onStop undoes this, resets per-session state and saves
 * the last fix to preferences. Providers call back into onLocationUpdate, which checks the fix and
 * runs OnLocationUpdate off the calling thread. handleLocation then updates LocationCache and the
 * histories. onStart must run before onStop, because activeLocationProvider is only assigned
 * there.
 */
package app.location4

import alerts2.LoggerProvider
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.os.SystemClock
import androidx.preference.PreferenceManager
import app.core.AppPrefs
import app.util.hasLocationPermission
import app.location.AndroidLocationProvider
import app.location.cache.LocationCache
import app.location2.GmsLocationProvider
import app.service2.BackgroundService
import crashlytics.CrashlyticsLogger
import di.ColorScheme
import di.ServiceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import location.toJson
import logging.LogCategory
import logging2.AppLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.singleton.SingletonHolder
import java.util.ArrayList
import java.util.Collections

class AppLocationService private constructor(val context: Context) :
  BackgroundService(),
  SharedPreferences.OnSharedPreferenceChangeListener {
  /**
   * Both providers are lazy, so only a provider that selectLocationProvider actually picks is ever
   * constructed.
   */
  private val platformProvider = lazy { AndroidLocationProvider(context) }
  private val playServicesProvider = lazy { GmsLocationProvider(context) }

  /**
   * Synchronized wrappers, so adds from addLocationToHistory and the copies taken in
   * buildLocationsJson don't interleave; each list is capped at 200 entries.
   */
  private val regularLocationHistory =
    Collections.synchronizedList(mutableListOf<Location>())
  private val intervalLocationHistory =
    Collections.synchronizedList(mutableListOf<Location>())

  var isFirstUpdate = true
  /**
   * Flipped on every handleLocation call, so bearing sampling happens on the first, third, fifth
   * update and so on.
   */
  private var shouldSample = true
  /**
   * Starts at 10, so the very first handleLocation call is forwarded to the event bus.
   */
  private var updateCounter = 10
  var samplingRate = 2

  val animationHelper = InterpolatedLocationManager(context)
  private lateinit var activeLocationProvider: LocationUpdater

  var overrideProvider: LocationUpdater? = null

  companion object {
    /**
     * The single shared instance, built from a Context through SingletonHolder.
     */
    val instance = InstanceHolder(::AppLocationService)
  }

  class InstanceHolder(creator: (Context) -> AppLocationService) : SingletonHolder<AppLocationService>(creator)

  override fun getName() = serviceName

  private var hasLocationPermission = false

  var lastLocation: Location? = null
  var lastSpeed = 0f
  var minDistanceFilter: Float? = null
  var maxDistanceFilter: Float? = null

  var gpsStatus: ColorScheme? = null
    private set
  var lastGpsTime: Long? = null
  var lastNetworkTime: Long? = null
  var hasFix = false
  var totalDistance = 0f

  override fun onStart() {
    LocationCache.referenceLocation = null
    selectLocationProvider()

    // Read only here, once per start; addLocationToHistory drops every location while this is
    // false, even if permission is granted later.
    hasLocationPermission = hasLocationPermission(context)

    val sp = PreferenceManager.getDefaultSharedPreferences(context)
    sp.registerOnSharedPreferenceChangeListener(this)
  }

  fun addLocationToHistory(location: Location, interval: Boolean) {
    if (!hasLocationPermission) return

    if (interval) {
      with(intervalLocationHistory) {
        add(location)

        // Trims after adding, so each list holds at most 200 entries and the oldest is dropped
        // first.
        if (size > 200) {
          removeAt(0)
        }
      }
    } else {
      with(regularLocationHistory) {
        add(location)

        if (size > 200) {
          removeAt(0)
        }
      }
    }
  }

  @Throws(JSONException::class)
  fun buildLocationsJson(): JSONObject {
    val arrayLocations = JSONArray()
    val arrayIntervalLocations = JSONArray()
    // Iterates over copies, so the loops don't walk the shared lists while other threads add to
    // them.
    val regularLocations = ArrayList(regularLocationHistory)
    val intervalLocations = ArrayList(intervalLocationHistory)

    for (regular: Location in regularLocations) {
      arrayLocations.put(regular.toJson())
    }

    for (interval: Location in intervalLocations) {
      arrayIntervalLocations.put(interval.toJson())
    }

    // Regular history goes under locations_r and interval history under locations_i; both arrays
    // are empty if nothing has been recorded.
    return JSONObject().apply {
      put("locations_r", arrayLocations)
      put("locations_i", arrayIntervalLocations)
    }
  }

  private val serviceName = "Location service"

  override fun onStop() {
    // Stops any running interpolation animation and its coroutine before the provider is stopped.
    with(animationHelper) {
      animator?.cancel()
      job?.cancel()
    }
    activeLocationProvider.stop()

    isFirstUpdate = true
    lastSpeed = 0f
    hasFix = false
    totalDistance = 0f

    // Clears the status without sending anything, since setGpsStatus only sends non-null values;
    // the GPS scheme is then sent directly.
    setGpsStatus(null)
    ServiceHolder.getCache().send(ColorScheme.GPS)

    // The last fix is saved as latitude and longitude strings before lastLocation is cleared; with
    // no fix, the previously saved values stay.
    val location = lastLocation
    if (location != null) {
      with(AppPrefs) {
        lastKnownLatS.putString(context, location.latitude.toString())
        lastKnownLngS.putString(context, location.longitude.toString())
      }
    }

    lastLocation = null

    val sp = PreferenceManager.getDefaultSharedPreferences(context)
    sp.unregisterOnSharedPreferenceChangeListener(this)
  }

  fun onProviderEnabledChanged(isEnabled: Boolean) {
    app.services.ServiceLocator.getEventTracker()
    val message = "[AppLocationService] 🛰️ onLocationProviderStatusChanged: $isEnabled"
    LoggerProvider.getLogger(LogCategory.LOCATION_UPDATES)?.info(message)

    try {
      with(CrashlyticsLogger.instance()) { log(message) }
    } catch (err: IllegalStateException) {
      AppLogger.logErrorWithException("Exception logging to firebase crashlytics", err)
    }

    setGpsStatus(if (isEnabled) ColorScheme.GPS else ColorScheme.NO_GPS)
  }

  fun setGpsStatus(status: ColorScheme?) {
    // Repeated identical statuses are ignored, so logging and sending happen only on a change.
    if (gpsStatus == status) return
    gpsStatus = status

    app.services.ServiceLocator.getEventTracker()
    val message = "[AppLocationService] 🛰️ GPS connection status changed: $status"
    LoggerProvider.getLogger(LogCategory.LOCATION_UPDATES)?.info(message)

    try {
      with(CrashlyticsLogger.instance()) { log(message) }
    } catch (err: IllegalStateException) {
      AppLogger.logErrorWithException("Exception logging to firebase crashlytics", err)
    }

    // Null clears the status locally without notifying the cache.
    if (status != null) {
      with(ServiceHolder.getCache()) { send(status) }
    }
  }

  fun onLocationUpdate(location: Location?) {
    // Sanity check
    location?.apply {
      // Null fixes and fixes with NaN coordinates are dropped before any processing.
      if (latitude.isNaN() or longitude.isNaN()) return
    } ?: return

    // Process the update on a background dispatcher.
    CoroutineScope(Dispatchers.Default).launch {
      OnLocationUpdate(this@AppLocationService, location).run()
    }
    SystemClock.elapsedRealtime()
  }

  fun handleLocation(location: Location) {
    ServiceLocator.locationHolder().push(location)

    // Update shared references
    LocationCache.previousLocation = LocationCache.cachedLocation
    LocationCache.cachedLocation = location
    LocationCache.mutableCachedLocation.value = location

    // Only every tenth update is sent to the event bus.
    val rate = updateCounter
    // Sends on calls 1, 11, 21 and so on: the counter starts at 10, resets to 1 after a send, and
    // climbs back to 10 over the next nine calls.
    if (rate == 10) {
      ServiceLocator.eventBus.value.send(location)
      updateCounter = 1
    } else {
      updateCounter = rate + 1
    }

    if (shouldSample) {
      ServiceLocator.bearingCache.update(location)

      // Locks on the LocationCache class while editing recentLocations; only fixes with a bearing
      // are kept, newest first, at most 20.
      synchronized(LocationCache::class.java) {
        if (location.hasBearing()) {
          val recentLocations = LocationCache.recentLocations
          recentLocations.add(0, location)
          if (recentLocations.size > 20) recentLocations.removeAt(recentLocations.lastIndex)
        }
      }
    }

    shouldSample = !shouldSample

    // Every handled location goes into the interval history, not the regular one.
    addLocationToHistory(location = location, interval = true)
  }

  private fun selectLocationProvider() {
    // Stops the previous provider before switching, so it doesn't keep delivering after the new
    // one is registered.
    if (::activeLocationProvider.isInitialized) {
      activeLocationProvider.stop() // stop the active location provider
    }

    // overrideProvider always wins; otherwise the alternative-provider preference chooses the Play
    // services provider, and the platform provider is the default.
    val locationProvider: LocationUpdater = overrideProvider ?: when {
      AppPrefs.useAltLocationProvider.getBoolean(context) -> playServicesProvider.value
      else -> platformProvider.value
    }

    activeLocationProvider = locationProvider
    // Registers this service with the chosen provider through onUpdate.
    activeLocationProvider.onUpdate(this)
  }

  override fun onSharedPreferenceChanged(sp: SharedPreferences?, key: String?) {
    val signalFlitsers = AppPrefs.signalFlitser
    val altLocationProvider = AppPrefs.useAltLocationProvider

    // Only the alternative-provider key triggers a switch; all other preference changes are
    // ignored.
    if (key == altLocationProvider.key) {
      selectLocationProvider()
    }
  }
}
