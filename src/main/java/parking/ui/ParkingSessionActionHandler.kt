/*
 * Callback for the result of a parking session action. On success it shows a parking dialog with
 * the session, but only if the current activity is a MainActivity. A first failed try asks the
 * parking service to stop the current session again, and all other states are ignored.
 */
package parking.ui

import android.content.Context
import nl.talririx.TalririxApplication
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.models.enums.ParkingSessionActionResponseState
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.services.parking.Parking4411Service

class ParkingSessionActionHandler(
    private val viewModel: ParkingBottomSheetViewModel,
    private val context: Context,
) : (ParkingSessionActionResponseState, Parking4411Session?) -> Unit {
    override fun invoke(
        state: ParkingSessionActionResponseState,
        session: Parking4411Session?,
    ) {
        when (state) {
            ParkingSessionActionResponseState.ACTION_SUCCESS -> {
                val activity = TalririxApplication.currentActivity
                (activity as? MainActivity)?.showParkingDialog(session)
            }

            // The retry passes a new handler built from the same view model and context, so the
            // second attempt's result goes through these same rules.
            ParkingSessionActionResponseState.ACTION_FAILED_FIRST_TRY -> {
                val parkingService = Parking4411Service.getInstance(viewModel.application)
                parkingService.stopCurrentParkingSessionFM(
                    context,
                    false,
                    callback = ParkingSessionActionHandler(viewModel, context),
                )
            }

            else -> {}
        }
    }
}
