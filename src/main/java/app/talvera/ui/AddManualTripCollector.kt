/*
 * Turns each UiState from the manual trip view model into UI work on the dialog. A saved trip goes
 * to the dialog's saveTrip, an overlap failure opens a confirmation dialog, and other failures
 * show the add-manual-trip error sheet. TripState and RouteCalculationFailedState both stop the
 * first button's loading animation, which ClickDispatcher started; OverlapTripState leaves it
 * alone. collect must run while the dialog's binding is set, because the !! cast throws otherwise.
 */
package app.talvera.ui

import android.content.Context
import app.binding.ActionGridBinding
import app.dialogs.CarProfileEvent
import app.trip.edit.buildErrorSheet
import app.talvera.ui.AddManualTripViewModel.UiState
import app.raltanix.FailureType
import nl.talririx.R
import nl.talririx.triphistory.domain.model.TripHistoryException

class AddManualTripCollector(
    private val fragment: ManualTripDialog,
    private val context: Context,
) {
    fun collect(result: UiState) {
        val manualTripDialog = fragment
        val context = context
        when (result) {
            is UiState.TripState -> {
                val view = manualTripDialog.binding
                (view!! as ActionGridBinding).firstButton.stopLoadingAnimation()
                // A Result holds either a value or an exception, so at most one of this block and
                // the next runs.
                result.trip.getOrNull()?.let {
                    manualTripDialog.saveTrip(it)
                }
                result.trip.exceptionOrNull()?.run {
                    when (this) {
                        is TripHistoryException.OverlappingTrips -> {
                            // Only an overlap offers a retry: the positive button hands the dialog
                            // and the original request to ActionLambda, which is why TripState
                            // carries tripRequest.
                            CarProfileEvent.Builder(context)
                                .apply {
                                    title(R.string.trip_times_overlap)
                                    message(R.string.trip_times_overlap_description)
                                    positiveButton(
                                        text = R.string.add_trip,
                                        action = ActionLambda(
                                            0,
                                            manualTripDialog,
                                            result.tripRequest
                                        )
                                    )
                                    negativeButton(R.string.cancel)
                                }.show()
                        }
                        else -> buildErrorSheet(
                            context = context,
                            type = FailureType.ADD_MANUAL_TRIP_FAILED
                        ).show()
                    }
                }
            }
            is UiState.RouteCalculationFailedState -> {
                (manualTripDialog.binding!! as ActionGridBinding).firstButton.stopLoadingAnimation()
                buildErrorSheet(
                    context = context,
                    type = FailureType.ADD_MANUAL_TRIP_FAILED
                ).show()
            }
            is UiState.OverlapTripState -> {
                // Unlike TripState, any failure here, an overlap included, gets the generic error
                // sheet, and no retry is offered.
                result.trip.getOrNull()?.let {
                    manualTripDialog.saveTrip(it)
                }
                if (result.trip.exceptionOrNull() != null) {
                    buildErrorSheet(
                        context = context,
                        type = FailureType.ADD_MANUAL_TRIP_FAILED
                    ).show()
                }
            }
        }
    }
}
