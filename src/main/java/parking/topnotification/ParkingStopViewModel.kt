package parking.topnotification

import android.app.Application
import androidx.lifecycle.ViewModel
import app.parking.notification.ParkingNotificationManager
import javax.inject.Inject
import nl.talririx.services.parking.Parking4411Service

/**
 * ViewModel exposing the stop-parking action.
 */
class ParkingStopViewModel @Inject constructor(
    application: Application,
    private val parkingService: Parking4411Service,
) : ViewModel() {

    init {
        // The Application is passed to getInstance, so no Activity context reaches the manager
        // from here.
        val parkingState = ParkingNotificationManager.getInstance(application).state
    }

    /** Stops the active parking session and returns the service's result. */
    suspend fun stopSession() = parkingService.stopParkingSession(true)
}
