/*
 * Samples the latest location once per second into the store's pending data and asks the store to
 * send at a configurable tick interval. onStart subscribes to the last-location stream, registers
 * for preference changes and loads the intervals, which the timer task reads on every tick. onStop
 * undoes the subscriptions and the registration. No work is done while FCD is disabled or while
 * use is paused through pauseLocationUse. Slow mode, refreshed every 10 ticks from the
 * configuration manager, halves both the collect and send intervals.
 */
package tracking

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import androidx.preference.PreferenceManager
import app.core.AppPrefs
import app.core.LocationState as LocationUtils
import app.gps.GpsDataManager
import app.location4.getLastLocation
import app.location4.getSpeedLocation
import app.services.ServiceLocator
import app.singleton.SingletonHolder
import app.task.BaseTask
import logging2.AppLogger
import org.json.JSONException
import java.util.TimerTask

/**
 * Checks the location once per second, stores it and sends the stored data at the intervals set in the preferences.
 */
class LocationTracker private constructor(private val context: Context) : BaseTask(), SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        @JvmField val factory = LocationTrackerFactory(::LocationTracker)

        fun getInstance(context: Context): LocationTracker = factory.getInstance(context)
    }

    class LocationTrackerFactory(creator: (Context) -> LocationTracker) : SingletonHolder<LocationTracker>(creator)

    private val locationStore = GpsDataManager(context)

    /** The latest location received from the location updates. */
    private var pendingLocation: Location? = null

    private var isSlowMode: Boolean = false
    private var isPaused: Boolean = false

    /** Set while a project FCD collector covers the driver's area: no locations are stored or sent. */
    var pauseLocationUse: Boolean
        get() = isPaused
        set(value) { isPaused = value }

    /** The store of the locations not yet sent. */
    val dataStore: GpsDataManager get() = locationStore
    /**
     * Both intervals count timer ticks, one per second. refreshPreferences loads them from
     * gpsCollectInterval and gpsSendInterval, and they stay 0 until it first runs.
     */
    private var intervalBase: Long = 0
    private var locationInterval: Long = 0
    private var isEnabled: Boolean = true

    /** Counts the timer ticks, one per second. */
    private var tickCount: Int = 0

    override val timerInterval: Long get() {
        return 1000
    }

    override val timerTask: TimerTask get() {
        return object : TimerTask() {
            override fun run() {
                if (!isEnabled) {
                    return
                }

                if (isPaused) {
                    return
                }

                // Example: a collect interval of 10 drops to 5 in slow mode. A value of 0 or 1,
                // halved or not, is clamped to 1 so the modulo below never divides by zero.
                var effIntervalBase = intervalBase

                if (isSlowMode) {
                    effIntervalBase = effIntervalBase / 2
                }
                if (effIntervalBase < 1) {
                    effIntervalBase = 1
                }
                // Fires on ticks 1, 1+n, 1+2n and so on. Example: n = 5 gives ticks 1, 6 and 11.
                // With n = 1, both sides are 0 and it fires every tick.
                if (tickCount % effIntervalBase == 1L % effIntervalBase) {
                    val location = pendingLocation
                    if (location != null) {
                        // Store the pending location when it differs from the last stored one
                        if (LocationUtils.isValidGpsFix(location, locationStore.lastLocation)) {
                            // previousLocation is set once, by the first location that gets stored.
                            if (locationStore.previousLocation == null) {
                                locationStore.previousLocation = location
                            }
                            try {
                                val json = LocationUtils.buildPayload(locationStore.appContext, location, false)
                                // pendingData is appended under the locationStore monitor.
                                synchronized(locationStore) {
                                    locationStore.pendingData.add(json)
                                }
                            } catch (e: JSONException) {
                                // A conversion failure drops only this sample, and lastLocation
                                // still advances.
                                AppLogger.logError("Exception occurred while converting location ToJson" + e.message)
                            }
                        }
                        locationStore.lastLocation = location

                        // The fix is cleared only if no newer one arrived while it was being
                        // processed. The check uses the same lock the subscriber in onStart takes,
                        // so a fresh fix is not lost. With no new fix, later ticks store nothing.
                        synchronized(this@LocationTracker) {
                            if (pendingLocation === location) {
                                pendingLocation = null
                            }
                        }
                    }
                }

                var effLocationInterval = locationInterval
                if (isSlowMode) {
                    effLocationInterval = effLocationInterval / 2
                }
                if (effLocationInterval < 1) {
                    effLocationInterval = 1
                }
                // The send schedule follows the same pattern, so a send interval of 60 fires on
                // ticks 1, 61, 121 and so on.
                if (tickCount % effLocationInterval == 1L % effLocationInterval) {
                    locationStore.sendData()
                }
                // Refresh the slow mode flag every 10 ticks.
                if (tickCount % 10L == 1L) {
                    isSlowMode = ServiceLocator
                            .getConfigurationManager()
                            .isPermissionGranted(context)
                }

                // Ticks skipped while disabled or paused return before this line, so the count,
                // and with it the schedule, resumes where it left off.
                tickCount++
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Only these three keys trigger a reload. A null key reloads nothing.
        if (key == AppPrefs.gpsCollectInterval.key || key == AppPrefs.gpsSendInterval.key || key == AppPrefs.fcdEnabled.key) {
            refreshPreferences()
        }
    }

    private fun refreshPreferences() {
        intervalBase = AppPrefs.gpsCollectInterval.getInt(context).toLong()
        locationInterval = AppPrefs.gpsSendInterval.getInt(context).toLong()

        // The second operand is true whenever fcdEnabled is true, so the result equals fcdEnabled
        // alone.
        isEnabled = AppPrefs.fcdEnabled.getBoolean(context) && (AppPrefs.fcdEnabled.getBoolean(context) || AppPrefs.finishedTutorial1.getBoolean(context))
    }

    override fun onStart() {
        addSubscription(getLastLocation().subscribe { location ->
            kotlin.synchronized(this@LocationTracker) {
                pendingLocation = location
            }
        })

        addSubscription(getSpeedLocation().subscribe { })

        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this)
        // Loading after registering means a preference change made in between is still picked up.
        refreshPreferences()
    }

    /**
     * The intervals, pendingLocation and tickCount keep their values across a stop and a later
     * start.
     */
    override fun onStop() {
        unsubscribeToAll()
        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this)
    }
}
