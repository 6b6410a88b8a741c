package app.core.common.util

import android.content.Context
import nl.talririx.models.data.parking.Parking4411Result
import nl.talririx.services.parking.Parking4411Api
import nl.talririx.services.parking.model.common.Parking4411Token
import sydator.CreditCardIntentJob

/**
 * Takes the web-login token of the legacy parking API and opens the parking website logged in with
 * it (CreditCardIntentJob.openWebLogin), at its credit-card page when [creditCard], returning to the customer's payment method;
 * [onOpened] is then told whether the page opened (not without a token).
 */
class WebLoginCallback(
    private val context: Context,
    private val creditCard: Boolean,
    private val onOpened: (Boolean) -> Unit,
) : (Parking4411Result<Parking4411Token>) -> Unit {
    override fun invoke(result: Parking4411Result<Parking4411Token>) {
        val token = result.content?.token
        if (!result.responseStatus.isSuccess || token.isNullOrEmpty()) {
            onOpened(false)
            return
        }
        CreditCardIntentJob(context, onOpened).openWebLogin(token, Parking4411Api.getCustomerNumber(context), creditCard)
        onOpened(true)
    }
}
