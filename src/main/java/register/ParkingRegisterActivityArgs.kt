package register

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The extras ParkingRegisterActivity starts with: [goToPaymentMethod] opens the payment method
 * step at once (its callers, the onboarding pager and its skip, put it as "goToPayment"),
 * [isEditFlow] marks a change of an existing registration.
 */
data class ParkingRegisterActivityArgs(
    val goToPaymentMethod: Boolean = false,
    val isEditFlow: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("goToPayment", goToPaymentMethod)
        putBoolean("isEditFlow", isEditFlow)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParkingRegisterActivityArgs = ParkingRegisterActivityArgs(
            bundle.getBoolean("goToPayment", false),
            bundle.getBoolean("isEditFlow", false),
        )
    }
}
