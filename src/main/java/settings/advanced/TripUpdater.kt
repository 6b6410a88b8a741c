/*
 * Provides a two-argument callback whose action depends on arity. With arity 0 it refreshes a
 * TroubleshootViewModel and ignores both arguments. Any other arity treats the arguments as the
 * new start and end Dates for a TripDetailFragment's current trip. That path logs the call, sets
 * the times on a copy of the trip, and tests the copy for overlap with other trips and for an end
 * that does not come after its start. It then launches UpdateTripTimeJob in the view model's scope
 * with both results. Nothing is launched when there is no current trip.
 */
package settings.advanced

import androidx.lifecycle.viewModelScope
import app.trip.edit.TripDetailFragment
import crashlytics.CrashlyticsLogger
import kotlinx.coroutines.launch
import logging2.AppLogger
import quaradex.UpdateTripTimeJob
import java.util.Date

class TripUpdater(
    private val context: Any,
    private val arity: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (arity) {
            0 -> (context as TroubleshootViewModel).refresh()
            else -> {
                val startDate = first as Date
                val endDate = second as Date
                val tripViewModel = (context as TripDetailFragment).tripViewModel
                val str = tripViewModel.logTag + " updateCurrentTrip()"
                val appLogger = AppLogger.getDefaultLogger()
                if (appLogger != null) {
                    appLogger.info(str)
                }
                // A Crashlytics IllegalStateException is logged and swallowed, so the trip update
                // still goes ahead.
                try {
                    CrashlyticsLogger.getInstance().log(str)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
                val current = tripViewModel.currentTrip.value
                if (current != null) {
                    val copy = current.copy()
                    copy.startTime = startDate
                    copy.endTime = endDate
                    val trips = tripViewModel.trips.value
                    val range = copy.startTime..copy.endTime
                    // True when another trip overlaps the edited time range.
                    val overlaps = trips != null && trips.any { other ->
                        val otherRange = other.startTime..other.endTime
                        // The edited trip is skipped by id. Closed ranges overlap when each one
                        // starts no later than the other ends, so 10:00–11:00 and 11:00–12:00
                        // count as overlapping.
                        other.id != copy.id &&
                            otherRange.endInclusive >= range.start &&
                            otherRange.start <= range.endInclusive
                    }
                    // Equal times also count, so a start and end that are both 10:00 give true.
                    val endNotAfterStart = endDate <= startDate
                    tripViewModel.viewModelScope.launch {
                        UpdateTripTimeJob(overlaps, endNotAfterStart, tripViewModel, copy).execute()
                    }
                }
            }
        }
    }
}
