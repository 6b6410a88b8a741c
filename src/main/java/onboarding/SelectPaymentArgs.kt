package onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

/** The payment step's argument (parking_register_graph): opened to change the payment method. */
data class SelectPaymentArgs(val goToPaymentMethod: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectPaymentArgs =
            SelectPaymentArgs(bundle.getBoolean("goToPaymentMethod", false))
    }
}
