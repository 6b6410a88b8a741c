package paymentflow

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.talririx.R

/** From the register flow to its payment method step (parking_register_graph). */
data class PaymentMethodDirections(val goToPaymentMethod: Boolean) : NavDirections {
    override val actionId: Int get() = R.id.action_parkingRegister_to_payment
    override val arguments: Bundle get() = Bundle().apply { putBoolean("goToPaymentMethod", goToPaymentMethod) }
}
