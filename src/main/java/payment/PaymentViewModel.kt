package payment

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nl.talririx.fmcore.models.enums.ResponseStatus
import nl.talririx.services.parking.Parking4411Api

/**
 * The credit card screen's state (ParkingAddCreditCardFragment): a card is sent to the 4411 account
 * as the payment method; [state] tells the screen while it loads and how it ended.
 */
class PaymentViewModel : ViewModel() {

    enum class State { LOADING, ADDED, FAILED }

    @JvmField
    val state = MutableLiveData<State>()

    /** Sets the card as the customer's payment method ([expiry] as typed, MM/YY). */
    fun addCreditCard(context: Context, cardNumber: String, cardName: String, expiry: String, cvc: String) {
        state.value = State.LOADING
        Parking4411Api.setCreditcard(context, null, cardNumber, cardName, expiry, cvc) { result ->
            state.value = if (result.responseStatus == ResponseStatus.OK) State.ADDED else State.FAILED
        }
    }
}
