package parkingpayment

import android.content.Context
import kotlin.coroutines.Continuation
import nl.talririx.controllers.fragments.parking.payment.ParkingAddPaymentSepaFragment

/**
 * Shows the SEPA screen's state: the loader while no IBAN is known, else the IBAN (its view groups
 * and partly hides it).
 */
class SimpleOverlay(
    private val fragment: ParkingAddPaymentSepaFragment,
    private val context: Context,
    continuation: Continuation<*>?,
) : suspend (String?) -> Unit {
    override suspend fun invoke(iban: String?) {
        if (iban.isNullOrEmpty()) {
            fragment.updateSepaState(context, "", false)
        } else {
            fragment.updateSepaState(context, iban, true)
        }
    }
}
