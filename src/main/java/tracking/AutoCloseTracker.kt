/*
 * Watches location updates on a 10-second timer and closes the app once the device has stayed
 * within 50 m for 5 minutes, unless canAutoClose blocks it. onStart feeds pendingLocation from the
 * primary location stream and isInTrafficJam from alerted reports. Each tick compares
 * pendingLocation with the reference fix in lastLocation to decide whether the user moved.
 * autoClose logs the event, calls the subclass's stopTracking, may stop the bluetooth
 * notification, and broadcasts the close intent. onStop clears the movement state and drops the
 * subscriptions.
 */
package tracking

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.annotation.CallSuper
import app.location.cache.RoadWarningState
import app.location4.getPrimaryLocation
import app.notification.AppPrefs
import app.services.ServiceLocator
import app.task.BaseTask
import app.util.distanceMeters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import java.util.TimerTask

/**
 * Automatically close the application when the user hasn't moved for a while.
 */
abstract class AutoCloseTracker(private val context: Context) : BaseTask() {

    companion object {

        /**
         * Interval in milliseconds how often the timer updates / checks the position.
         */
        private const val UPDATE_INTERVAL = 10000L

        /**
         * The interval (in milliseconds) to check if the device is idle.
         *
         * When the user is not moved for more than this interval (5 minutes) the app is automatically
         * closed.
         */
        private const val AUTO_CLOSE_MS = 5 * 60 * 1000

        /**
         * The minimal meters the user needs to move to be interpreted as moving.
         */
        private const val TIME_PROXIMITY_METER = 50f
    }

    /** The time the user last moved (in millis since midnight January 1, 1970 UTC).*/
    private var lastMovementTime: Long = 0

    /** The location at which the user was last seen moving. */
    private var lastLocation: Location? = null

    /** The most recently received location. */
    private var pendingLocation: Location? = null

    /** Whether the user is currently in a traffic jam. */
    protected var isInTrafficJam: Boolean = false

    /** The moment in time the last update was done. */
    private var lastCheckTime: Long = 0L

    /**
     * Indicate that the application may be automatically closed because the user does not want to
     * use the application anymore.
     */
    protected abstract fun stopTracking()

    /**
     * Stops the bluetooth notification.
     */
    protected abstract fun stopBluetoothNotification()

    override val timerInterval: Long get() {
        return UPDATE_INTERVAL
    }

    /**
     * Each read of this property builds a new TimerTask object.
     */
    override val timerTask: TimerTask get() {
        return object : TimerTask() {
            override fun run() {
                // While road warnings are off, the idle clock keeps resetting, so the 5-minute
                // count starts fresh once they are switched back on.
                if (!RoadWarningState.enabled) {
                    lastMovementTime = System.currentTimeMillis()
                    return
                }
                lastCheckTime = System.currentTimeMillis()

                // The first location received becomes the reference point, and later fixes are
                // measured against it.
                if (lastLocation == null) lastLocation = pendingLocation
                if (lastLocation != null && pendingLocation != null) {
                    val afstand = distanceMeters(lastLocation!!, pendingLocation!!)

                    // Example: if the new fix is 30 m from the reference, nothing changes. If it
                    // is 60 m away, it becomes the new reference and the idle clock resets. Small
                    // drifts under 50 m are always measured from the same reference, so they never
                    // add up to movement.
                    if (afstand > TIME_PROXIMITY_METER) {
                        lastMovementTime = System.currentTimeMillis()
                        lastLocation = pendingLocation
                    }
                }

                if (lastLocation != null && System.currentTimeMillis() - lastLocation!!.time >= AUTO_CLOSE_MS && System.currentTimeMillis() - lastCheckTime >= AUTO_CLOSE_MS) {
                    if (canAutoClose()) {
                        autoClose()
                    }
                }

                // Example: with the last movement at time t, the close happens on the first
                // 10-second tick at or after t + 300,000 ms. If a guard blocks it, the clock
                // resets, so the next attempt comes 5 minutes later rather than on every tick.
                if (System.currentTimeMillis() - lastMovementTime >= AUTO_CLOSE_MS) {
                    if (canAutoClose()) {
                        autoClose()
                    } else {
                        lastMovementTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    @CallSuper
    protected open fun canAutoClose(): Boolean {
        val notifier = ServiceLocator
                .getNotifier()
        if (!AppPrefs.getBooleanPref(context, AppPrefs.autoClose)) {
            AppLogger.getDefaultLogger()?.info("App not closed automatically because settings say so")
            // If logging to Crashlytics throws IllegalStateException, the error is only logged
            // locally and the method still returns false.
            try {
                FirebaseCrashlytics.getInstance().log("App not closed automatically because settings say so")
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }

            return false
        }

        val locman: LocationManager = context
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locman.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AppLogger.getDefaultLogger()?.info("App not closed automatically because GPS provider is not enabled")
            try {
                FirebaseCrashlytics.getInstance().log("App not closed automatically because GPS provider is not enabled")
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }

            return false
        }

        // The flag comes from the alerted-report subscription set up in onStart.
        if (isInTrafficJam) {
            AppLogger.getDefaultLogger()?.info("App not closed automatically because user is in traffic jam")
            try {
                FirebaseCrashlytics.getInstance().log("App not closed automatically because user is in traffic jam")
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }

            return false
        }

        if (RoadWarningState.speedCamAlerting) {
            AppLogger.getDefaultLogger()?.info("App not closed automatically because phone is connected to a bluetooth device in the car")
            try {
                FirebaseCrashlytics.getInstance().log("App not closed automatically because phone is connected to a bluetooth device in the car")
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }

            return false
        }

        return true
    }

    /**
     * Records an analytics event and logs the close before stopping anything. stopTracking runs
     * before the broadcast. The bluetooth notification is stopped only when a road warning was
     * shown and the bluetoothStopNotification preference is set.
     */
    private fun autoClose() {
        val properties: Map<String, String> = mapOf("Closed_by" to "Idle time")
        ServiceLocator.trackEvent(context, "app_closed", properties)

        AppLogger.getDefaultLogger()?.info("App automatically closed because user is idle")
        try {
            FirebaseCrashlytics.getInstance().log("App automatically closed because user is idle")
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        stopTracking()

        if (RoadWarningState.roadWarningShown) {
            val notifier = ServiceLocator
                    .getNotifier()
            if (AppPrefs.getBooleanPref(context,
                            AppPrefs.bluetoothStopNotification)) {
                stopBluetoothNotification()
            }
        }

        // The intent action is the intent_close_app string resource, which receivers of the
        // broadcast match on.
        context.sendBroadcast(Intent(context.getString(R.string.intent_close_app)))
    }

    override fun onStart() {
        lastMovementTime = System.currentTimeMillis()
        addSubscription(getPrimaryLocation().subscribe { location -> pendingLocation = location })

        addSubscription(
                AppNotificationBus.BusAlertedReports.subscribe({ alerted -> isInTrafficJam = alerted.any { it.isActive && it.report.isTrafficJam() } }
                )
        )
    }

    /**
     * pendingLocation and isInTrafficJam are not reset, so after a restart the last pending fix
     * can become the reference on the first tick.
     */
    override fun onStop() {
        lastLocation = null
        lastMovementTime = 0
        unsubscribeToAll()
    }
}
