package onboardingpayment

import android.os.Bundle
import androidx.navigation.NavArgs

/** The SEPA step's arguments (parking_register_graph): the bank's verification status, and whether the step was opened to change the payment method. */
data class ParkingOnboardingPaymentSepaArgs(val status: String = "", val goToPaymentMethod: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParkingOnboardingPaymentSepaArgs =
            ParkingOnboardingPaymentSepaArgs(bundle.getString("status") ?: "", bundle.getBoolean("goToPaymentMethod", false))
    }
}
