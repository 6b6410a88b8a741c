/*
 * Manages a set of collectors that are configured from a JSON array stored in a preference, and
 * sends them location data while collecting is enabled. onStart registers for preference changes,
 * builds the collectors, sets active, and subscribes to location and geohash observables. onStop
 * undoes these steps. Changes to the collector preference rebuild the set, and changes to the FCD
 * flag recompute active. The location handler in EventHandlerLambda reads active and collectors
 * from a background coroutine. collectGeoHash decides whether any collector asks to pause location
 * use.
 */
package app.fcd

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import androidx.compose.runtime.internal.StabilityInferred
import androidx.preference.PreferenceManager
import app.core.AppPrefs as CorePrefs
import app.core.LocationState
import tracking.LocationTracker as BackgroundLocationSource
import app.notification.PreferenceKeys
import app.pro.pricing.DispatchLambda
import app.task.BaseTask
import logging2.AppLogger
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.models.data.fcd.ProjectFcdCollector
import nl.talririx.models.data.fcd.ProjectFcdItem
import org.json.JSONArray
import java.util.concurrent.CopyOnWriteArraySet

@StabilityInferred(parameters = 0)
class ProjectFcdCollectTask(private val context: Context) : BaseTask(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Starts as true but is recomputed in onStart and whenever the FCD flag changes; both location
     * handling and collectGeoHash check it.
     */
    var active = true
    /**
     * Iteration works on a snapshot, so a background coroutine can loop over the set while
     * reloadCollectors clears and refills it.
     */
    val collectors = CopyOnWriteArraySet<ProjectFcdCollector>()

    /**
     * Timers of the old collectors are stopped before the set is cleared, so replaced collectors
     * do not keep running.
     */
    fun reloadCollectors() {
        for (collector in collectors) {
            collector.stopTimer()
        }
        collectors.clear()

        val secondaryFcdStringValue: String? =
            PreferenceKeys.secondFcd.getString(context)

        val secondaryCollectors = ArrayList<ProjectFcdCollector>()
        try {
            // A null or malformed preference value makes this throw. The error is caught and
            // logged, and any items parsed before the failure are still added below.
            val json = JSONArray(secondaryFcdStringValue)
            for (i in 0 until json.length()) {
                val item = ProjectFcdItem(json.getJSONObject(i))
                secondaryCollectors.add(ProjectFcdCollector(context, item))
            }
        } catch (e: Exception) {
            AppLogger.logError("[ProjectFcdCollectTask] Exception while getting second fcd items: $e")
        }
        // The new collectors are added in one step after parsing, so the set is never filled item
        // by item while being built.
        collectors.addAll(secondaryCollectors)
        AppLogger.logDebug("[ProjectFcdCollectTask] FCD collectors size: ${collectors.size}")
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Android can pass a null key, which matches neither check and changes nothing.
        if (PreferenceKeys.secondFcd.key == key) {
            reloadCollectors()
        }

        if (CorePrefs.fcdEnabled.key == key) {
            // Updating active here lets collecting stop or resume without rebuilding the
            // collectors.
            active = isCollectingEnabled()
        }
    }

    // enabled only when FCD is enabled
    private fun isCollectingEnabled(): Boolean {
        // Returns false whenever the FCD flag is off.
        return if (CorePrefs.fcdEnabled.getBoolean(context)) {
            CorePrefs.fcdEnabled.getBoolean(context) ||
                    CorePrefs.finishedTutorial1.getBoolean(context)
        } else {
            false
        }
    }

    override fun onStart() {
        // The listener is registered before the first reload, so a change to the collector
        // preference that arrives during start-up still triggers a rebuild.
        PreferenceManager.getDefaultSharedPreferences(context)
            .registerOnSharedPreferenceChangeListener(this)

        reloadCollectors()

        active = isCollectingEnabled()

        // Locations go to the location branch of EventHandlerLambda with this task as receiver.
        addSubscription(
            LocationState.getLocationStateObservable()
                .observe(EventHandlerLambda(this, 0))
        )

        addSubscription(
            LocationState.getGeoHashObservable()
                .observe(DispatchLambda(this, 1))
        )
    }

    override fun onStop() {
        // Subscriptions are cancelled before the collectors are stopped and cleared.
        unsubscribeToAll()

        for (collector in collectors) {
            collector.stopTimer()
        }
        collectors.clear()

        PreferenceManager.getDefaultSharedPreferences(context)
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    fun collectGeoHash(location: Location) {
        if (active) {
            // The geohash uses 7-character precision.
            val geoHash = GeoHash.withCharacterPrecision(
                location.latitude, location.longitude, 7
            )

            var shouldPauseLocationUse = false

            // The loop does not stop at the first match, so checkActive is called on every
            // collector.
            for (collector in collectors) {
                if (collector.checkActive(geoHash)) {
                    shouldPauseLocationUse = true
                }
            }

            val locationSource = BackgroundLocationSource.getInstance(context)
            // The flag is written on every call, so location use resumes as soon as no collector
            // is active.
            locationSource.pauseLocationUse = shouldPauseLocationUse

            if (shouldPauseLocationUse) {
                // Stored location data is cleared each time a pause is applied.
                locationSource.dataStore.clearData()
            }
        }
    }
}
