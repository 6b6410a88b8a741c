package payment

import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import databinding.ParkingAddCreditcardBinding
import nl.talririx.R
import nl.talririx.controllers.fragments.parking.payment.ParkingAddCreditCardFragment

/**
 * Shows the credit card screen's state: the add button loads while the card is sent; an added card
 * opens the card-added screen; a refused one asks the user to check the card details.
 */
class PaymentStateObserver(
    private val fragment: ParkingAddCreditCardFragment,
    private val context: Context,
) : (PaymentViewModel.State?) -> Unit {

    override fun invoke(state: PaymentViewModel.State?) {
        (fragment.binding as ParkingAddCreditcardBinding?)?.addCreditcardButton?.setLoading(state == PaymentViewModel.State.LOADING)
        when (state) {
            PaymentViewModel.State.ADDED -> NavHostFragment.findNavController(fragment).navigate(R.id.parkingCreditcardAddedFragment)
            PaymentViewModel.State.FAILED -> fragment.showCheckCardInfo(context)
            else -> {}
        }
    }
}
