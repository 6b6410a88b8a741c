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

    /** Reads the parking state again and hands it on: a running session, a pending payment. */
    fun sendAlert() {
        val context = getApplication<Application>()
        state.value = ParkingFlow.State(
            activeSession = Parking4411Service.getInstance(context).getActiveParkingSession() != null,
            paymentAlert = ParkingSharedPrefUtil.PARKING_4411_PAYMENT_PENDING.getBoolean(context),
        )
    }
}
