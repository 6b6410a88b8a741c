/*
 * Plays a lower-speed warning once the driver has stayed above the road's maximum speed, plus a
 * tolerance, on the same road for at least three seconds. onStart subscribes to location updates
 * and passes each fix to updateLocation on a background coroutine. updateLocation compares the
 * speed with RoadInfo.lastSpeed and tracks the road and start time of the current overspeed
 * episode. When it alerts, it also records a timestamp in a preference set. onStop passes null and
 * drops the subscriptions.
 */
package caltavio

import alerts.sound.SoundAlertManager
import android.content.Context
import android.location.Location
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.core.AppPrefs
import app.featureflags.FeatureAccessChecker
import app.location.cache.RoadInfo
import app.location4.LocationFlows
import prefs.SignalScreenPrefs
import app.preferences2.Preference
import app.preferences2.addValue
import app.preferences2.dataStore
import app.singleton.SingletonHolder
import app.task.BaseTask
import app.coroutines.CoroutineLauncher
import app.util.DistanceFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import nl.talririx.models.data.preferences.AppPreference
import nl.talririx.models.enums.SignalScreens
import java.time.LocalDateTime

class MaxSpeedAlertTask(private val context: Context) : BaseTask() {
    companion object {
        /**
         * Passes the constructor to InstanceHolder, which builds the task from a Context.
         */
        @JvmField val holder = InstanceHolder(::MaxSpeedAlertTask)
    }

    private var lastLocation: Location? = null
    /**
     * Road of the last reading that was over the limit. When it equals RoadInfo.currentRoad, the
     * overspeed episode is still on the same road.
     */
    private var alertState: String? = null
    /**
     * Location time in milliseconds when the current episode started. It is null when no alert is
     * pending.
     */
    private var alertStartTime: Long? = null

    /**
     * True from an alert until the next reading that is within the tolerance.
     */
    private val _alertActive = MutableStateFlow(false)
    /**
     * Synchronized because onStart launches a separate coroutine for each fix, so calls can
     * overlap on the fields above.
     */
    @Synchronized
    fun updateLocation(location: Location?) {
        // A value equal to the previous one is ignored, and null only resets lastLocation.
        if (lastLocation != location) {
            lastLocation = location

            if (location != null && FeatureAccessChecker().hasAccess(context)
                && AppPrefs.signalMaximumSpeed.isEnabled(context)
            ) {

                //Get current speed in km/h
                val speedLimit =
                    DistanceFormatter.round(location.speed * 60f * 60f).toLong() / 1000

                //Check if we have a max speed from roadinfo
                val currentMaxSpeed = RoadInfo.lastSpeed
                // When RoadInfo.lastSpeed is zero or less, nothing further happens and the alert
                // fields keep their values.
                if (currentMaxSpeed > 0) {
                    // Check if we are driving faster than the max speed by at least the tolerance speed
                    val drivingTooFast =
                        currentMaxSpeed <= speedLimit && run {
                            val signalScreen = SignalScreens.MAXIMUM_SPEED
                            // Tolerance preference per signal screen ordinal
                            val tolerance: AppPreference<Int>? = when (signalScreen.ordinal) {
                                // signalScreen is always MAXIMUM_SPEED, so this first branch is
                                // taken and toleranceForScreen22 supplies the margin.
                                SignalScreens.MAXIMUM_SPEED.ordinal -> SignalScreenPrefs.toleranceForScreen22
                                0 -> SignalScreenPrefs.toleranceForScreen0
                                1 -> SignalScreenPrefs.toleranceForScreen1
                                2 -> SignalScreenPrefs.toleranceForScreen2
                                3 -> SignalScreenPrefs.toleranceForScreen3
                                12 -> SignalScreenPrefs.toleranceForScreen12
                                13 -> SignalScreenPrefs.toleranceForScreen13
                                else -> null
                            }
                            // With a limit of 80, a speed of 90 and a tolerance of 5, 5 <= 10
                            // counts as too fast. A tolerance of 15 does not.
                            SignalScreenPrefs.getValue(context, tolerance, null) <= speedLimit - RoadInfo.lastSpeed
                        }
                    if (!drivingTooFast) {
                        // You are not driving too fast (any more). Don't play any alerts.
                        if (alertState == RoadInfo.currentRoad) {
                            alertState = null
                        }
                        alertStartTime = null

                        _alertActive.value = false
                        return
                    }

                    // The first overspeed reading on a road starts the timer at this fix's time.
                    // After an alert the timer stays unset, because alertState then matches the
                    // road.
                    if (alertState != RoadInfo.currentRoad && alertStartTime == null) {
                        alertStartTime = lastLocation?.time
                    }

                    // If we are already driving too fast on the same road, play an alert after 3 seconds
                    val lastTime = lastLocation?.time
                    val startTime = alertStartTime
                    // This fires only on a later fix on the same road. For example, a start at
                    // 10000 ms and a fix at 13200 ms gives 3200 >= 3000. alertStartTime is then
                    // reset while alertState stays the same, so there is no repeat warning until
                    // the speed drops back within the tolerance.
                    if (alertState == RoadInfo.currentRoad && lastTime != null && startTime != null && lastTime - startTime >= 3000) {
                        _alertActive.value = true

                        val alertManager = SoundAlertManager.getInstance(context)
                        alertManager.playLowerSpeedWarning(null, false, null)

                        alertStartTime = null

                        // The DataStore write runs on Dispatchers.IO so the synchronized method
                        // does not wait for it. The current local date-time string is added to the
                        // set.
                        CoroutineLauncher.launch(Dispatchers.IO) {
                            val dataStore = context.dataStore
                            val drivenTooFastList = Preference(
                                dataStore,
                                stringSetPreferencesKey("pref_driven_too_fast_list"),
                                emptySet<String>()
                            )
                            drivenTooFastList.addValue(LocalDateTime.now().toString())
                        }
                    }
                    // Set on each overspeed reading so the next reading can tell whether it is
                    // still on the same road.
                    alertState = RoadInfo.currentRoad
                }
            }
        }
    }

    override fun onStart() {
        addSubscription(LocationFlows.locationUpdates().subscribe { location: Location ->
            CoroutineLauncher.launch(Dispatchers.Default) { updateLocation(location) }
        })
    }

    override fun onStop() {
        // Passing null resets lastLocation, so the first fix after a restart is processed even if
        // it equals the last one seen.
        updateLocation(null)
        unsubscribeToAll()
    }

    class InstanceHolder(creator: (Context) -> MaxSpeedAlertTask) :
        SingletonHolder<MaxSpeedAlertTask>(creator)
}
