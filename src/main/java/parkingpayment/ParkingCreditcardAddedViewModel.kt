package parkingpayment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.parking.domain.model.ParkingPaymentMethod
import nl.talririx.parking.domain.repository.ParkingRepository
import streams.StateStream

/**
 * The credit-card payment screen's state: the card number the server holds for the customer (null
 * until loaded, or when there is none), and removing the card (the method then becomes "none").
 */
class ParkingCreditcardAddedViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: ParkingRepository
        get() = ParkingRepository.getInstance(getApplication())

    @JvmField
    val state = StateStream<String?>(null)

    suspend fun loadCreditcard() {
        state.value = repository.getCustomer()?.paymentMethodDetails?.card_number
    }

    /** Sets the customer's payment method to none; [onDone] is told whether that succeeded. */
    fun removeCreditcard(onDone: (Boolean) -> Unit) {
        viewModelScope.launch { onDone(repository.removePaymentMethod()) }
    }
}
