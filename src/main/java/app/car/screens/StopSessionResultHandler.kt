/*
 * Handles the result of a stop-session request. Success shows a toast and closes the screen,
 * failure shows a toast and returns to the root, and a first-try failure retries with userInteract
 * false.
 */
package app.car.screens

import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.ScreenManager
import nl.talririx.R
import nl.talririx.models.enums.ParkingSessionActionResponseState
import nl.talririx.parking.domain.model.Parking4411Session

class StopSessionResultHandler(private val carContext: CarContext, private val screen: StopSessionScreen) : Function2<ParkingSessionActionResponseState, Parking4411Session?, Unit> {

    override fun invoke(status: ParkingSessionActionResponseState, session: Parking4411Session?) {
        when (status) {
            ParkingSessionActionResponseState.ACTION_SUCCESS -> {
                CarToast.makeText(carContext, carContext.getString(R.string.parking_stop_session_stopped_aa), CarToast.LENGTH_SHORT).show()
                screen.finish()
            }
            ParkingSessionActionResponseState.ACTION_FAILED -> {
                CarToast.makeText(carContext, carContext.getString(R.string.parking_stop_session_stopped_failed_aa), CarToast.LENGTH_SHORT).show()
                // Unlike success, failure also clears the stack back to the root before finishing.
                carContext.getCarService(ScreenManager::class.java).popToRoot()
                screen.finish()
            }
            ParkingSessionActionResponseState.ACTION_FAILED_FIRST_TRY -> {
                // The retry goes back through stopSession, which first checks again for an active
                // session.
                screen.stopSession(carContext, false)
            }
            else -> {

            }
        }
    }
}
