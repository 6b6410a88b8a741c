/*
 * Derives one drive state from location speed and pushes every change out to the rest of the app.
 * onStart sets IDLE and subscribes to last-location updates. Each fix runs speedCheck in a new
 * coroutine on Dispatchers.Default. speedCheck switches to DRIVING after sustained speed and
 * schedules an IdleStateTask once speed drops. The driveState setter passes each change to a flow,
 * a bus, RoadWarningState and the logs. onStop cancels any timer and drops the subscriptions.
 */
package app.drivestate

import android.location.Location
import app.location.cache.RoadWarningState
import app.location4.getLastLocation
import app.service2.BackgroundService
import crashlytics.CrashlyticsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging2.AppLogger
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.fmcore.models.eventbuses.DriveStateBus
import nl.talririx.fmcore.models.eventbuses.DriveStateFlow
import org.slf4j.Logger
import java.util.Timer

/**
 * DriveStateService is an attempt at a single central state feed for other parts of the app to consume and react to.
 *
 * The started service will attempt to detect idle vs. driving from the location speed.
 */
object DriveStateService : BackgroundService() {

    /**
     * Set true when speedCheck switches to DRIVING, and in this object cleared only by onStop.
     */
    @JvmField var drivingDetected = false
    @JvmField var drivingStopTimer: Timer? = null
    /**
     * Counts consecutive fast samples while idle, and goes back to zero on any slow sample or on
     * the switch to DRIVING.
     */
    private var speedSampleCount = 0

    var driveState: DriveState = DriveState.UNKNOWN
        @JvmStatic set(newState) {
            // Only real changes go out, so assigning the current state again notifies nobody.
            if (newState != field) {
                DriveStateFlow.send(newState)
                field = newState

                RoadWarningState.driveState = newState

                if (newState.isDrivingOrHasDriven()) {
                    RoadWarningState.roadWarningShown = true
                }

                DriveStateBus.busDriveStateChanged.post(newState)
                val str = "[DriveStateService] current drive state changed to: $newState"
                val logger: Logger? = AppLogger.logger
                logger?.info(str)
                // The Crashlytics IllegalStateException is caught so the setter still finishes
                // with the stub log.
                try {
                    CrashlyticsLogger.getInstance().log(str)
                } catch (e: IllegalStateException) {
                    AppLogger.logException("Exception logging to firebase crashlytics", e)
                }
                AppLogger.logStub("DriveState changed: $newState")
            }
        }

    override fun getName(): String = "DriveStateService"

    override fun onStart() {
        // Starting in IDLE matters, because speedCheck counts fast samples only in IDLE or
        // IDLE_WHILE_DRIVING, so from UNKNOWN it would never reach DRIVING.
        driveState = DriveState.IDLE
        addSubscription(
            getLastLocation()
                .subscribe { location: Location ->
                    CoroutineScope(Dispatchers.Default).launch { speedCheck(location) }
                }
        )
    }

    override fun onStop() {
        drivingDetected = false
        drivingStopTimer?.apply { cancel() }
        drivingStopTimer = null
        unsubscribeToAll()
    }

    /**
     * Checks the current lastLocation speed and switches between idle/driving.
     */
    @Synchronized
    internal fun speedCheck(location: Location) {
        // Fixes without speed are ignored, so they neither count nor reset samples.
        if (location.hasSpeed()) {

            // Converts m/s to km/h, so 3 m/s gives 10.8 and counts as moving.
            val speedKmh = location.speed * 3.6f
            if (speedKmh >= 10f) {
                if (driveState == DriveState.DRIVING) {
                    drivingStopTimer?.apply { cancel() }
                    drivingStopTimer = null
                }
                // Wait a couple of updates, then set drivestate accordingly.
                if (driveState == DriveState.IDLE || driveState == DriveState.IDLE_WHILE_DRIVING) {
                    // Needs five fast samples in a row: four raise the count from 0 to 4, and the
                    // fifth sees 4 > 3.
                    if (speedSampleCount > 3) {
                        drivingStopTimer?.apply { cancel() }
                        drivingStopTimer = null
                        driveState = DriveState.DRIVING
                        drivingDetected = true
                        speedSampleCount = 0
                    } else {
                        speedSampleCount++
                    }
                }
            } else {
                // The null check keeps repeated slow samples from stacking timers.
                if ((driveState == DriveState.DRIVING) && drivingStopTimer == null) {
                    // Wait 30 seconds, then set the drive state to idle.
                    drivingStopTimer = Timer().apply { schedule(IdleStateTask(), 30_000) }
                }
                // Reset the speed sample count.
                speedSampleCount = 0
            }
        }
    }
}
