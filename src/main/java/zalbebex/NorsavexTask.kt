/*
 * Raises a timed alert when the device comes near a pin location while alerting is enabled. On
 * start it subscribes to location fixes from speedLocation and to precision-5 geohashes. Each fix
 * launches a PinLocationCheck, which reads activeGeoHashes and alertedLocations and passes its
 * pick to updateAlert. updateAlert marks the location as alerted so it fires once, then, if
 * enabled, publishes it to the shared activeAlert flow, plays a sound and clears the flow ten
 * seconds later. On stop it cancels the subscriptions and empties both sets and the flow.
 */
package zalbebex

import android.content.Context
import android.location.Location
import androidx.lifecycle.Lifecycle
import app.audio.Analytics
import app.audio.SpeechPlayer
import app.coroutines.CoroutineLauncher
import crashlytics.CrashlyticsLogger
import app.geohash2.GeoHashCache
import lifecycleflow.LifecycleFlowCollector
import app.location4.speedLocation
import app.preferences2.AppPreferences
import app.preferences2.PreferenceStore
import app.services.ServiceLocator
import app.singleton.SingletonHolder
import app.task.BaseTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import logging2.AppLogger
import nl.talririx.fmcore.data.enums.SoundFiles
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.tol.NorsavexGeoLocation
import java.util.Collections

class NorsavexTask(context: Context) : BaseTask() {
    /**
     * Set by the collector in init from the stored plate set; it gates only the published alert
     * and sound, not the recording in alertedLocations.
     */
    private var alertingEnabled: Boolean = false
    private val context: Context = context.applicationContext
    private val norsavexStore: AppPreferences = AppPreferences(PreferenceStore.getDataStore2(context))
    /**
     * Locations already reported, so one pin is not alerted again while still nearby; emptied when
     * no active geohash matches any pin location, and on stop.
     */
    internal val alertedLocations: MutableSet<NorsavexGeoLocation> = Collections.synchronizedSet(HashSet())
    /**
     * Geohashes seen since start; entries are only added here, so the set grows until onStop
     * clears it.
     */
    internal val activeGeoHashes: MutableSet<GeoHash> = Collections.synchronizedSet(HashSet())

    class NorsavexTaskHolder(factory: (Context) -> NorsavexTask) : SingletonHolder<NorsavexTask>(factory)

    companion object {
        @JvmField val FACTORY = NorsavexTaskHolder(NorsavexTaskFactory)
        // Shared by every instance; null means no alert is showing.
        val activeAlert: MutableStateFlow<NorsavexGeoLocation?> = MutableStateFlow(null)
        val activeAlertRef = activeAlert

        // A null candidate means nothing matched, so the method returns before any logging,
        // recording or alerting.
        suspend fun updateAlert(norsavexTask: NorsavexTask, norsavexGeoLocation: NorsavexGeoLocation?) {
            if (norsavexGeoLocation == null) {
                return
            }
            ServiceLocator.getConfigurationManager().applyRemoteConfig(mapOf("location" to norsavexGeoLocation.name))
            val msg = "[NorsavexTask] Found active norsavex geolocation: $norsavexGeoLocation"
            AppLogger.getDefaultLogger()?.info(msg)
            try {
                CrashlyticsLogger.getInstance().logText(msg)
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }
            // Recorded before the enabled check, so a location reached while alerting is off is
            // still marked and will not alert later in the same stretch.
            synchronized(norsavexTask.alertedLocations) {
                norsavexTask.alertedLocations.add(norsavexGeoLocation)
            }
            if (!norsavexTask.alertingEnabled) {
                return
            }
            activeAlert.value = norsavexGeoLocation
            (Analytics.AppSettingsProvider.getInstance(norsavexTask.context) as SpeechPlayer).speak(SoundFiles.CONFIRM.fileName, null)
            // Suspends for ten seconds, during which a newer call can overwrite the flow.
            delay(10000L)
            // Only the alert that is still showing clears itself; for example A set at 0 s and B
            // at 4 s means A's check at 10 s finds B and leaves it, and B clears at 14 s.
            if (activeAlert.value == norsavexGeoLocation) {
                activeAlert.value = null
                val msg2 = "[NorsavexTask] Stop alerting for norsavex geolocation: $norsavexGeoLocation"
                AppLogger.getDefaultLogger()?.info(msg2)
                try {
                    CrashlyticsLogger.getInstance().logText(msg2)
                } catch (e2: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e2)
                }
            } else {
                val active = activeAlert.value
                val msg3 = "[NorsavexTask] Wanted to stop alerting for geolocation $norsavexGeoLocation but another was already active $active"
                AppLogger.getDefaultLogger()?.info(msg3)
                try {
                    CrashlyticsLogger.getInstance().logText(msg3)
                } catch (e3: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e3)
                }
            }
        }
    }

    init {
        // Alerting is only enabled while the stored set is non-empty, observed between start and stop
        CoroutineLauncher.launch(Dispatchers.Main) {
            LifecycleFlowCollector(
                lifecycle,
                norsavexStore.norsavexLicensePlates.asFlow(),
                Lifecycle.Event.ON_START,
                Lifecycle.Event.ON_STOP
            ) { values ->
                alertingEnabled = values.isNotEmpty()
            }
        }
    }

    override fun onStart() {
        // Each fix starts its own coroutine, so checks for consecutive fixes can overlap.
        addSubscription(speedLocation.subscribe(this::onLocationChanged))
        addSubscription(GeoHashCache.getGeoHash(5).subscribe { geoHash: GeoHash ->
            activeGeoHashes.add(geoHash)
        })
    }

    override fun onStop() {
        unsubscribeToAll()
        synchronized(alertedLocations) {
            alertedLocations.clear()
        }
        synchronized(activeGeoHashes) {
            activeGeoHashes.clear()
        }
        // The flow lives in the companion, so this clears it for all observers.
        activeAlert.value = null
    }

    private fun onLocationChanged(location: Location) {
        CoroutineLauncher.launch(Dispatchers.Default) {
            PinLocationCheck(this@NorsavexTask, location).run()
        }
    }
}
