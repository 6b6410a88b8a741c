/*
 * Measures how long the app spends in the background and in the foreground while this service
 * runs, and adds those durations to stored totals when it stops. Each InBackgroundBus change event
 * and each onStop close the open interval through updateTimers, which credits it to the state
 * recorded at the previous update. When started in the foreground, it tracks one orientation
 * screen event after a one-second delay. On stop it also increments a stored counter for every id
 * in RoadWarningState.notifiedIds.
 */
package app.analytics

import android.content.Context
import android.content.res.Configuration
import app.location.cache.RoadWarningState
import app.notification.PreferenceKeys
import app.notification.AppPrefs.APP_USED_FOREGROUND as appUsedForeground
import app.notification.AppPrefs.getIntPref
import app.notification.AppPrefs.getLongPref
import app.notification.AppPrefs.setIntPref
import app.notification.AppPrefs.setLongPref
import app.service2.BackgroundService
import app.singleton.SingletonHolder
import app.coroutines.CoroutineLauncher
import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import nl.talririx.TalririxApplication
import nl.talririx.fmcore.models.eventbuses.InBackgroundBus
import nl.talririx.models.data.preferences.AppPreference
import text.Analytics

class AnalyticsService(private val context: Context) : BackgroundService() {
    companion object {
        val FACTORY = AnalyticsServiceFactory(creator = ::AnalyticsService)
    }

    class AnalyticsServiceFactory(creator: Function1<Context, AnalyticsService>) : SingletonHolder<AnalyticsService>(creator)

    private var lastUpdateMillis = System.currentTimeMillis()
    /**
     * Null until the first updateTimers call, which only records the state, so the time between
     * construction and that call is not counted.
     */
    private var inBackground: Boolean? = null
    private var backgroundMillis = 0L
    private var foregroundMillis = 0L

    private var orientationJob: Job? = null
    /**
     * -1 means not yet read; once set, the value is kept, so a later start on the same instance
     * reports the first orientation that was read.
     */
    private var orientation = -1

    private fun updateTimers() {
        // abs keeps the interval non-negative. For example, a last update at 1000 and now at 4000
        // adds 3000 ms to the state recorded at the last update, because the new state is stored
        // only afterwards.
        val diffMillis = abs(lastUpdateMillis - System.currentTimeMillis())

        if (inBackground == null) {
            inBackground = TalririxApplication.inBackground
        } else if (inBackground == true) {
            backgroundMillis += diffMillis
        } else {
            foregroundMillis += diffMillis
        }

        inBackground = TalririxApplication.inBackground
        lastUpdateMillis = System.currentTimeMillis()
    }

    override fun getName(): String =
        "AnalyticsService"

    override fun onStart() {
        addSubscription(InBackgroundBus.busInBackgroundChanged().subscribe {
            updateTimers()
        })

        if (TalririxApplication.inBackground) {
            // App is in background, no orientation event needed
            return
        }

        // Cancels a job left from an earlier start so that only one orientation event is pending.
        orientationJob?.cancel()
        orientationJob = CoroutineLauncher.launch(coroutineContext = Dispatchers.Main) {
            delay(1.seconds)
            if (orientation == -1) {
                orientation = context.resources.configuration.orientation
            }
            // Any other value, such as undefined, tracks nothing.
            when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> Analytics.trackScreen(context, "app_portrait")
                Configuration.ORIENTATION_LANDSCAPE -> Analytics.trackScreen(context, "app_landscape")
            }
        }
    }

    override fun onStop() {
        orientationJob?.cancel()
        // Closes the open interval first so that the time since the last state change is included
        // in the flush.
        updateTimers()

        val appUsedBackground = PreferenceKeys.appUsedBackground
        val savedBackground = appUsedBackground.getLong(context)
        val savedForeground = getLongPref(context, appUsedForeground)
        // Adds this run to the stored totals: 10000 saved plus 3000 accumulated stores 13000. The
        // fields are then zeroed so that a later stop does not add them again.
        val newBackground = savedBackground + backgroundMillis
        val newForeground = savedForeground + foregroundMillis

        appUsedBackground.putLong(context, newBackground)
        setLongPref(context, appUsedForeground, newForeground)
        backgroundMillis = 0L
        foregroundMillis = 0L

        // Increments the per-id counter stored under the key fcdproj-<id>, once for each id on
        // every stop.
        for (id in RoadWarningState.notifiedIds) {
            val key = AppPreference("fcdproj-${id}", 0)
            val cnt = getIntPref(context, key, null)
            setIntPref(context, key, cnt + 1)
        }
    }
}
