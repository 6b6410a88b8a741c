package registerflow

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.talririx.R

/**
 * From the register flow to the SEPA verification step with the verification [status] the
 * payment provider handed back (parking_register_graph).
 */
data class PaymentVerificationDirections(val status: String, val goToPaymentMethod: Boolean) : NavDirections {
    override val actionId: Int get() = R.id.action_parkingRegister_to_paymentVerification
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("status", status)
            putBoolean("goToPaymentMethod", goToPaymentMethod)
        }
}
