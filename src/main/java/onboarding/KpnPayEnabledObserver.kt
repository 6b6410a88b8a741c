package onboarding

import android.view.View
import databinding.ParkingOnboardingSelectPaymentBinding
import nl.talririx.controllers.fragments.parking.onboarding.register.payment.ParkingOnboardingSelectPaymentFragment

/** The payment step's KPN choice shows only while KPN pay can be had (ParkingPaymentViewModel.kpnPayEnabled). */
class KpnPayEnabledObserver(private val fragment: ParkingOnboardingSelectPaymentFragment) : (Boolean?) -> Unit {
    override fun invoke(enabled: Boolean?) {
        (fragment.binding as ParkingOnboardingSelectPaymentBinding?)?.addKpnPay?.visibility =
            if (enabled == true) View.VISIBLE else View.GONE
    }
}
