package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import flows.ParkingFlow
import kotlinx.coroutines.flow.MutableStateFlow
import nl.talririx.parking.domain.util.ParkingSharedPrefUtil
import nl.talririx.services.parking.Parking4411Service

/** The legacy parking screens' shared state (ParkingActivity's fragments). */
class ParkingViewModel(application: Application) : AndroidViewModel(application) {
    private val state = MutableStateFlow(ParkingFlow.State(activeSession = false, paymentAlert = false))

    @JvmField
    val parkingFlow = ParkingFlow(state)

    /**
     * The parking map's view state, read by ParkingLocationMapFragment.handleViewState. It starts at
     * 1 (the nearest-zone lookup); nothing else feeds it yet (the load-error dialog's retry only
     * sets 1 again).
     */
    @JvmField
    val sessionStateFlow = MutableStateFlow(1)

    /** Reads the parking state again and hands it on: a running session, a pending payment. */
    fun sendAlert() {
        val context = getApplication<Application>()
        state.value = ParkingFlow.State(
            activeSession = Parking4411Service.getInstance(context).getActiveParkingSession() != null,
            paymentAlert = ParkingSharedPrefUtil.PARKING_4411_PAYMENT_PENDING.getBoolean(context),
        )
    }
}
