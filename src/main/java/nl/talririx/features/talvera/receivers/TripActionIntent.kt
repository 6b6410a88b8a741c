package nl.talririx.features.talvera.receivers

import android.content.Context
import android.content.Intent
import app.util.getWrappedContext
import nl.talririx.R
import nl.talririx.triphistory.domain.model.FMTrip

/**
 * The action of the end-of-trip notification (as app.talvera.notifications.TripActionNotificationHandler
 * reads it): EXTRA_TRIP_TYPE "Business" or "Private" sets the trip's type, and [update] gets the trip
 * with the confirmation text. A missing or unknown type leaves the trip as it is and still updates,
 * with the unknown text; any other action is ignored.
 */
fun handleTripActionIntent(context: Context, intent: Intent, trip: FMTrip, update: (FMTrip, Context, String) -> Unit) {
    if (intent.action != "nl.talririx.talvera.NOTIFICATION_ACTION") return
    val wrapped = context.getWrappedContext()
    val label = when (intent.getStringExtra("nl.talririx.talvera.EXTRA_TRIP_TYPE")) {
        "Business" -> {
            trip.type = FMTrip.Type.BUSINESS
            wrapped.getString(R.string.trip_successful_updated, wrapped.getString(R.string.triptarget_business))
        }
        "Private" -> {
            trip.type = FMTrip.Type.PRIVATE
            wrapped.getString(R.string.trip_successful_updated, wrapped.getString(R.string.triptarget_private))
        }
        else -> wrapped.getString(R.string.unknown)
    }
    update(trip, context, label)
}
