package onboardingpayment

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import databinding.SepaPaymentBinding
import nl.talririx.controllers.fragments.parking.onboarding.register.payment.ParkingOnboardingPaymentSepaFragment

/**
 * The SEPA step's "IBAN verified" line: a tap on it goes back to the payment choice, to pick
 * another method.
 */
class SepaTouchListener(
    private val fragment: ParkingOnboardingPaymentSepaFragment,
    @Suppress("unused") private val binding: SepaPaymentBinding,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp()
        }
        return true
    }
}
