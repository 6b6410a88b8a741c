package app.statistics2

import android.content.Context
import android.location.Location
import android.os.SystemClock
import app.core.AppPrefs
import app.location.cache.RoadWarningState
import app.location4.getLastLocation
import app.location4.getSpeedLocation
import app.service2.BackgroundService
import app.singleton.SingletonHolder
import app.trips.warnings.TripStatisticsManager
import kotlinx.coroutines.Job
import location.speedKmh
import nl.talririx.fmcore.models.eventbuses.busSprintChanged
import nl.talririx.fmcore.models.eventbuses.busHighestSpeedChanged

class UserStatisticsService(private val context: Context) : BackgroundService() {
    companion object {
        // shared single instance holder
        class InstanceHolder(factory: (Context) -> UserStatisticsService) :
            SingletonHolder<UserStatisticsService>(
                factory
            )

        val holder = InstanceHolder(::UserStatisticsService)

        // highest speed the user has reached, loaded from preferences
        var sessionMaxSpeed = 0

        // best 0-100 sprint in milliseconds, loaded from preferences
        var bestSprintMillis = -1L

        // top speed of the current trip
        var tripTopSpeed = 0

        // best 0-100 sprint of the current trip in milliseconds, -1 when there is none
        var tripTopSprintMillis = -1L

        // the account's total trip count and driving time in milliseconds, cached from the last statistics sync
        var totalCount = 0

        var totalTimeMillis = 0L
    }

    override fun getName() = "StatisticsService"

    private var lastLocation: Location? = null

    private var sprintArmed = false

    // New highest speed, persisted once the speed drops below it
    private var pendingHighestSpeed: Int? = null

    var locationJob: Job? = null
    private var sprintJob: Job? = null

    /**
     * Elapsed-realtime ms when the current driving interval started.
     * -1 when not currently in a driving interval.
     */
    private var drivingSinceElapsed: Long = -1L

    // Elapsed-realtime ms when the 0-100 sprint was armed, -1 when not armed
    private var sprintStartElapsed: Long = -1L

    // Guards the driving state updates
    private val lock = Any()

    override fun onStart() {
        // Lifetime values are reloaded and trip values are reset on every start.
        sessionMaxSpeed = AppPrefs.fmProHighestSpeed.getInt(context)

        // best 0-100 sprint time
        bestSprintMillis = (AppPrefs.fmProZerotohundred.getFloat(context) * 1000).toLong()

        tripTopSpeed = 0
        tripTopSprintMillis = -1L

        lastLocation = null
        drivingSinceElapsed = -1L

        // Top speed and sprint calculations
        addSubscription(
            getSpeedLocation()
                .subscribe { location ->
                    updateSpeed(location)
                }
        )

        // Trip drive time and distance tracking
        addSubscription(
            getLastLocation().subscribe { location ->
                updateDrivingState(location)
            }
        )
    }

    override fun onStop() {
        unsubscribeToAll()
        lastLocation = null
        drivingSinceElapsed = -1L
        locationJob?.cancel(null)
        sprintJob?.cancel(null)
    }

    /**
     * Updates the top speeds and the 0-100 sprint times from a location with an accurate speed.
     */
    private fun updateSpeed(
        location: Location
    ) {
        // Only fixes with a speed and an accuracy of 15 m or better are counted.
        if (location.hasSpeed() && location.hasAccuracy() && location.accuracy <= 15) {
            // Speed we are driving, according to the Location manager.
            val speed = location.speedKmh().toInt()

            // Just sanity
            if (speed in 0..499) {

                // new highest speed, persisted later
                if (speed > sessionMaxSpeed) {
                    // This is kept in memory only. updateDrivingState writes it to preferences
                    // once the speed drops below it.
                    sessionMaxSpeed = speed
                    pendingHighestSpeed = speed
                }

                // save any new trip top speeds
                if (speed > tripTopSpeed) {
                    tripTopSpeed = speed
                    // Locked on TripStatisticsManager, like the sprint update, because trip data
                    // is shared.
                    synchronized(TripStatisticsManager) {
                        TripStatisticsManager.tripData.topSpeed = speed
                        TripStatisticsManager.saveTripData(context, false)
                    }
                }
            }

            // 0-100 sprint: armed when standing still, measured when reaching 100 km/h
            val sprintMillis = SystemClock.elapsedRealtime()

            // sprint timer - current duration since the sprint was armed
            val sprintTimeMillis = sprintMillis - sprintStartElapsed

            // Branch order matters. A standstill always re-arms the sprint. An unarmed sprint is
            // skipped before its start of -1 is used. A run over 60 s is dropped before reaching
            // 100 km/h is checked.
            when {
                // we stopped: this activates the sprint timer
                speed == 0 -> {
                    sprintArmed = true
                    // Every zero-speed fix moves the start, so timing begins at the last
                    // standstill fix. Stopped until 10 s and at 100 km/h at 18 s gives 8000 ms.
                    sprintStartElapsed = sprintMillis
                }

                // nothing to do when the sprint is not armed
                !sprintArmed -> {}

                // sprint timer invalidates if running where time is > 1 minute
                sprintTimeMillis > 60000L -> {
                    sprintArmed = false
                    sprintStartElapsed = -1
                }

                // reached 100 km/h: check for a new best sprint and a new trip best sprint
                speed >= 100 -> {

                    // The 60000 ms fallback lets any sprint from 2 s up to just under the 60 s
                    // timeout become the new best.
                    val deviceSprint = if (bestSprintMillis >= 2000L) {
                        bestSprintMillis
                    } else {
                        // no valid best sprint yet
                        60000L
                    }

                    // tripTopSprint can be -1 as initial value, but other then that it's always at least 2000
                    val tripSprint = if (tripTopSprintMillis >= 2000L) {
                        tripTopSprintMillis
                    } else {
                        // no valid trip sprint yet
                        60000L
                    }

                    val sprintTimeMillis = sprintMillis - sprintStartElapsed

                    // sprints under 2 seconds are ignored
                    if (2000L <= sprintTimeMillis && sprintTimeMillis < deviceSprint) {
                        bestSprintMillis = sprintTimeMillis
                        // Stored in seconds to match how it is loaded, so 8000 ms becomes 8.0.
                        AppPrefs.fmProZerotohundred.putFloat(context, (sprintTimeMillis.toFloat() / 1000))

                        busSprintChanged.post(sprintTimeMillis)
                    }

                    if (2000L <= sprintTimeMillis && sprintTimeMillis < tripSprint) {
                        tripTopSprintMillis = sprintTimeMillis
                        synchronized(TripStatisticsManager) {
                            TripStatisticsManager.tripData.topSprintMilliseconds = sprintTimeMillis
                            TripStatisticsManager.saveTripData(context, false)
                        }
                    }

                    // disarm the sprint
                    sprintArmed = false
                    // The sprint is disarmed whether or not a record was set, so a new sprint
                    // needs another standstill.
                    sprintStartElapsed = -1
                }
            }
        }
    }

    /**
     * Handle trip driving-state tracking from a fresh location.
     *
     * This accumulates drive time & distance while driving.
     */
    private fun updateDrivingState(
        location: Location
    ) {
        // Serializes driving-state updates on this instance.
        synchronized(lock) {
            val isDriving = RoadWarningState.driveState.isDriving()

            if (isDriving) {
                // Accumulate time for the interval that just ended (if any)
                if (drivingSinceElapsed > 0L) {
                    val now = SystemClock.elapsedRealtime()
                    TripStatisticsManager.addTimeDriven(context, (now - drivingSinceElapsed))
                }

                // Accumulate distance from the last location fix
                val prev = lastLocation
                if (prev != null) {
                    // Straight-line meters between consecutive driving fixes.
                    val dist = location.distanceTo(prev)
                    TripStatisticsManager.addMetersDriven(context, dist)
                }

                // Remember last location and start driving interval now
                lastLocation = location
                drivingSinceElapsed = SystemClock.elapsedRealtime()
            } else {
                // Not driving: stop accumulating and forget the last location.
                lastLocation = null

                // Clearing both means the first fix after driving resumes adds no time or distance
                // for the gap.
                drivingSinceElapsed = -1L
            }

            // Persist the highest speed once the current speed drops below it
            pendingHighestSpeed?.let {
                // Uses the speed of the last location. After reaching 180 km/h, 180 is saved and
                // posted once a fix reports less than 180.
                if (location.speedKmh() < it) {
                    pendingHighestSpeed = null
                    AppPrefs.fmProHighestSpeed.putInt(it, context)

                    busHighestSpeedChanged.post(it)
                }
            }
        }
    }
}
