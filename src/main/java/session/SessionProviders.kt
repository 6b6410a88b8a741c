package session

import android.content.Context

/** The app's per-session providers that screens reach by name. */
object SessionProviders {

    /** The route session's trip tracker. */
    val tripTracker = TripTrackerProvider

    object TripTrackerProvider {
        private var instance: TrackedTrip? = null

        fun getInstance(context: Context): TrackedTrip =
            instance ?: TrackedTrip().also { instance = it }
    }

    /**
     * Whether the route session's trip is being tracked; the route screen ends it when it stops
     * (the wrong-way-driver TripTracker that would do the sensing is left out of the build).
     */
    class TrackedTrip {
        var isRunning = false
            private set

        fun start() {
            isRunning = true
        }

        fun stop() {
            isRunning = false
        }
    }
}
