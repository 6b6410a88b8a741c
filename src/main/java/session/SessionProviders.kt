package session

import android.content.Context
import app.trip.TripTracker

/** The app's per-session providers that screens reach by name. */
object SessionProviders {

    /** The route session's trip tracker (location and motion sensors of the trip). */
    val tripTracker = TripTrackerProvider

    object TripTrackerProvider {
        private var instance: TrackedTrip? = null

        fun getInstance(context: Context): TrackedTrip =
            instance ?: TrackedTrip(TripTracker(context.applicationContext, emptyArray())).also { instance = it }
    }

    /** The shared [TripTracker]; stop only stops a tracker that was started, as the tracker needs. */
    class TrackedTrip(val tracker: TripTracker) {
        var isRunning = false
            private set

        fun start() {
            if (!isRunning) tracker.start()
            isRunning = true
        }

        fun stop() {
            if (isRunning) tracker.stop()
            isRunning = false
        }
    }
}
