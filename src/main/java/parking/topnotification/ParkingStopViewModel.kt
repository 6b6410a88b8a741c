package parking.topnotification

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.parking.notification.ParkingNotificationManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.talririx.services.parking.Parking4411Service

/**
 * ViewModel exposing the stop-parking action.
 */
class ParkingStopViewModel @Inject constructor(
    application: Application,
    val parkingService: Parking4411Service,
) : ViewModel() {

    init {
        // The Application is passed to getInstance, so no Activity context reaches the manager
        // from here.
        val parkingState = ParkingNotificationManager.getInstance(application).state
    }

    /** Stops the active parking session and returns the service's result. */
    suspend fun stopSession() = parkingService.stopParkingSession(true)

    /** A tap on the notification opens the parking screen, unless a session is already active. */
    fun startSession(state: ParkingNotificationManager.ParkingNotificationState) {
        if (state !is ParkingNotificationManager.ParkingNotificationState.ActiveParking) {
            viewModelScope.launch { OpenParkingCoroutine().openParking() }
        }
    }

    /** Dismisses the stopped session's notification. */
    fun dismiss() = parkingService.resetStoppedSession()
}
