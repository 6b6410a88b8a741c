package app.notification

import android.content.Context
import nl.talririx.triphistory.domain.model.FMTrip

/** Tells the user about the trip that just ended (its distance, where to, and what to do with it). */
interface EndOfTripNotificationManager {
    fun showEndOfTripNotification(context: Context, trip: FMTrip?)
}
