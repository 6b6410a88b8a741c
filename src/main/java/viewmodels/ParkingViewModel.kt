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
     * The parking map's view state, numbered as ParkingLocationMapFragment.handleViewState reads it:
     * 1 look up the nearest zone, 2 the parking data did not load, 3 loaded without a lookup, 4 show
     * the chosen zone (or that there is none), higher nothing to load. It starts with the lookup;
     * the lookup's answer moves it to 4, the error dialog's retry back to 1.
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
