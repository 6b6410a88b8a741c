package parkingpayment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.parking.domain.model.ParkingPaymentMethod
import nl.talririx.parking.domain.repository.ParkingRepository

/**
 * The SEPA payment screen's state: the customer's IBAN once loaded (null while loading or when the
 * customer has none), and removing the SEPA method (the method then becomes "none").
 */
class ParkingAddPaymentSepaViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: ParkingRepository
        get() = ParkingRepository.getInstance(getApplication())

    private val sepaState = MutableStateFlow<String?>(null)

    @JvmField
    val sepaStateFlow: StateFlow<String?> = sepaState

    fun loadSepaPayment() {
        viewModelScope.launch {
            sepaState.value = repository.getCustomer()?.paymentMethodDetails?.iban
        }
    }

    /** Sets the customer's payment method to none; [onDone] is told whether that succeeded. */
    fun removeSepaPayment(onDone: (Boolean) -> Unit) {
        viewModelScope.launch { onDone(repository.removePaymentMethod()) }
    }
}
