package parkingpayment

import android.content.Context
import databinding.FragmentParkingCreditcardAddedBinding
import kotlin.coroutines.Continuation
import nl.talririx.controllers.fragments.parking.payment.ParkingCreditcardAddedFragment

/** Shows the card the server holds (masked as the server sends it) once it is loaded. */
class PaymentStateCollector(
    private val fragment: ParkingCreditcardAddedFragment,
    private val context: Context,
    continuation: Continuation<*>?,
) : suspend (String?) -> Unit {
    override suspend fun invoke(cardNumber: String?) {
        if (cardNumber.isNullOrEmpty()) return
        (fragment.binding as FragmentParkingCreditcardAddedBinding?)?.creditCardId?.text = cardNumber
    }
}
