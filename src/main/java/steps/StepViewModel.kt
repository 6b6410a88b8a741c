package steps

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.talririx.parking.domain.repository.ParkingRepository

/**
 * The register flow's payment step's own state (scoped to the step): whether the customer
 * already has a payment method, null until [LoadStepTask] has asked the parking account.
 */
class StepViewModel(application: Application) : AndroidViewModel(application) {
    private val state = MutableStateFlow<Boolean?>(null)

    @JvmField
    val onboardingStepState: StateFlow<Boolean?> = state

    /** Asks the parking account for the customer and keeps whether it has a payment method. */
    suspend fun load() {
        val customer = ParkingRepository.getInstance(getApplication()).getCustomer()
        state.value = !customer?.paymentMethod.isNullOrEmpty()
    }
}
