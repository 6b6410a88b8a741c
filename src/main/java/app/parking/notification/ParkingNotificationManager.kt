/*
 * Works out which parking notification to show and publishes it through state.
 * updateNotificationState is the one entry point. It stops the timer, then checks the parking
 * preference, a one-time multi-window check stored in ServiceFlags, and the latest parkingUpdate.
 * After that it either starts the timer for an active session or sets a fixed state. parkingUpdate
 * and autoStartEnabled are read only during that call, so callers must set them first.
 * SpeedMonitor receives updateNotificationState as its callback.
 */
package app.parking.notification

import android.content.Context
import app.core.RoadNameParser
import app.eventbus.SubscriptionGroup
import app.geo.isPortrait
import app.location.cache.RoadInfo
import app.notification.AppPrefs
import app.notification.PreferenceKeys
import app.notification.ServiceFlags
import app.singleton.SingletonHolder
import app.time.PassedTimeTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.talririx.TalririxApplication
import nl.talririx.parking.domain.bus.Parking4411Update
import nl.talririx.parking.domain.model.Parking4411Session
import routeservice.RouteServiceImpl
import speed.SpeedMonitor

class ParkingNotificationManager(private val context: Context) {

    /**
     * When null, shouldShow is false, and the next update sets NoParking.
     */
    var parkingUpdate: Parking4411Update? = null
    /**
     * Only gates the zone-based suggestion branch; an active or stopped session shows whatever its
     * value.
     */
    var autoStartEnabled: Boolean = false

    private val updateChannel = SubscriptionGroup()
    /**
     * Stopped at the start of every update and restarted only for an active session with no
     * stopped session.
     */
    private val timer = PassedTimeTracker()

    private val debouncer = SpeedMonitor(
        10,
        { updateNotificationState() }
    )

    /**
     * StoppedParking and ActiveParking carry the session they describe. ActiveParking also holds
     * the elapsed time as strings from the timer callback.
     */
    sealed class ParkingNotificationState {
        object NoParking : ParkingNotificationState() {
            override fun toString(): String = "ParkingNotificationState.None()"
        }

        object StartParking : ParkingNotificationState() {
            override fun toString(): String = "ParkingNotificationState.StartParking()"
        }

        data class StoppedParking(val stoppedSession: Parking4411Session) : ParkingNotificationState() {
            override fun toString(): String =
                "ParkingNotificationState.StoppedSession(stoppedSession=$stoppedSession)"
        }

        data class ActiveParking(
            val passedHours: String,
            val passedMinutes: String,
            val passedSeconds: String,
            val session: Parking4411Session,
        ) : ParkingNotificationState() {
            override fun toString(): String =
                "ParkingNotificationState.ActiveParking(passedHours='$passedHours', passedMinutes='$passedMinutes', passedSeconds='$passedSeconds')"
        }
    }

    /**
     * Starts at NoParking, so collectors see NoParking until the first update picks another state.
     */
    private val stateFlow = MutableStateFlow<ParkingNotificationState>(
        ParkingNotificationState.NoParking
    )

    /**
     * Read-only view for collectors; only this class assigns stateFlow.
     */
    val state = stateFlow.asStateFlow()

    fun updateNotificationState() {
        timer.stop()

        val enabled = PreferenceKeys.parkingEnabled.getBoolean(context)

        // True only if the preference is on, the multi-window check is false and parkingUpdate
        // exists. It then needs either an active or stopped session, or the full suggestion case.
        // That case needs a parking zone, auto start, the suggestion preference, a road that is
        // not a known road type and at most 5 * 60 = 300 route seconds left. Example:
        // remainingSeconds 240 passes and 400 fails, while no route counts as 0 and passes.
        val shouldShow =
            enabled &&
                    // The multi-window state is only determined on the first check; later checks use the stored flag.
                    !run {
                        // restorePending marks the check as done; a true restoreEnabled suppresses
                        // the notification.
                        if (!ServiceFlags.restorePending) {
                            ServiceFlags.restorePending = true
                            // With no current activity the stored flag is false, and it stays
                            // false on later calls even once an activity exists.
                            val activity = TalririxApplication.currentActivity()
                            ServiceFlags.restoreEnabled =
                                activity != null && activity.isInMultiWindowMode && !activity.isPortrait()
                            ServiceFlags.restoreEnabled
                        } else {
                            ServiceFlags.restoreEnabled
                        }
                    } &&
                    (
                            (parkingUpdate?.let {
                                (
                                        it.isInParkingZone &&
                                                autoStartEnabled &&
                                                AppPrefs.getBooleanPref(
                                                    context,
                                                    AppPrefs.parkingActiveSessionSuggestionEnabled
                                                ) &&
                                                (RouteServiceImpl.getInstance(context)
                                                    .getCurrentRoute()
                                                    ?.remainingSeconds
                                                    ?: 0L) <= 5 * 60 &&
                                                !RoadNameParser.isKnownRoadType(
                                                    RoadInfo.currentRoad2
                                                )
                                        )
                                        ||
                                        (it.activeParkingSession != null ||
                                                it.stoppedSession != null)
                            } ?: false)
                            )

        if (shouldShow) {
            val activeSession = parkingUpdate?.activeParkingSession
            val stopped = parkingUpdate?.stoppedSession

            // If both sessions are set, StoppedParking wins.
            if (activeSession != null && stopped == null) {
                // state is not set here; it changes only when the timer invokes this callback.
                timer.start(activeSession.timeStart) { hours, minutes, seconds ->
                    stateFlow.value =
                        ParkingNotificationState.ActiveParking(
                            passedHours = hours,
                            passedMinutes = minutes,
                            passedSeconds = seconds,
                            session = activeSession
                        )
                }
            } else if (stopped != null) {
                stateFlow.value =
                    ParkingNotificationState.StoppedParking(stopped)
            } else {
                // Reached only through the suggestion branch, when shouldShow held but neither
                // session exists.
                stateFlow.value = ParkingNotificationState.StartParking
            }
        } else {
            stateFlow.value = ParkingNotificationState.NoParking
        }
    }

    /**
     * SingletonHolder is given the constructor reference, so the companion builds the instance
     * from a Context.
     */
    companion object : SingletonHolder<ParkingNotificationManager>(::ParkingNotificationManager)
}
