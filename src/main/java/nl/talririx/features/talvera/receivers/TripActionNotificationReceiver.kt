package nl.talririx.features.talvera.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.ui.components.Banner
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.coroutines.CoroutineLauncher
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.triphistory.domain.model.FMTrip
import kotlinx.coroutines.Dispatchers
import app.triphistory.data.TripRepositoryImpl

/**
 * [AndroidEntryPoint] A [BroadcastReceiver] for handling notification actions related to trips.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class TripActionNotificationReceiver : Hilt_TripActionNotificationReceiver() {
    /** [TripRepositoryImpl] Injected repository for accessing and updating trip data. */
    @Inject
    lateinit var tripHistoryRepository: TripRepositoryImpl

    /**
     * Work is handed to coroutines, so onReceive returns before the trips are loaded or any update
     * is made.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Must stay first: the generated Hilt base injects tripHistoryRepository here, and reading
        // the lateinit field before that throws.
        super.onReceive(context, intent)
        CoroutineLauncher.launch(Dispatchers.IO) {
            // The trip on the device (the last one generated) is loaded once per broadcast and given
            // to the handler; without one there is nothing to update.
            val data = tripHistoryRepository.loadTrips().firstOrNull() ?: return@launch
            // Delegates the handling of the intent; the callback updates the chosen trip.
            handleTripActionIntent(context, intent, data) { trip: FMTrip, ctx: Context, label: String ->
                CoroutineLauncher.launch(Dispatchers.IO) {
                    val id = trip.id // Get the ID of the trip to update.
                    val result = tripHistoryRepository.updateTrip(id, trip) // Update the trip in the repository.
                    // Both the banner text and cancelling the notification depend on this flag.
                    val failed = result.isFailure // Check if the update failed.
                    AppLogger.getLogger()?.info("Updated the trip via notification broadcast with result: ${!failed}")
                    // Show a banner message indicating the update status.
                    Banner.getInstance(ctx).show(
                        message = Banner.Message(
                            message = if (!failed) label else ctx.getString(R.string.trip_failed_updated),
                            duration = Banner.Duration.LONG,
                        ),
                    )
                    // On failure the notification is left showing.
                    if (!failed) {
                        // Cancel the trip notification (id 8310) if the update was successful.
                        with(NotificationManagerCompat.from(ctx)) { cancel(8310) }
                    }
                }
            }
        }
    }
}
