/*
 * Adapts two unrelated callbacks to one (Any?) -> Unit type, chosen by kind, and casts owner and
 * payload to the types each branch needs.
 */
package app.purchase

import androidx.compose.runtime.State
import app.features.shared.PaymentMethod4411ViewModel
import com.android.billingclient.api.Purchase
import calnolor.CALNOLORState as CalnolorState

// Kind 0 consumes a purchase; any other kind updates the city field of the form state.
class PurchaseCallbackLambda(private val kind: Int, private val owner: Any, private val payload: Any) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 requires a Boolean argument, an InAppPurchaseManager owner and a Purchase
                // payload; any other type throws ClassCastException.
                val consumeSuccess = p1 as Boolean
                val purchase = payload as Purchase
                // Only the purchase's first product id is passed to consumeProduct.
                val productId = purchase.products.first()
                val purchaseToken = purchase.purchaseToken
                val manager = owner as InAppPurchaseManager
                manager.consumeProduct(productId, purchaseToken, consumeSuccess)
            }
            else -> {
                val city = p1 as String
                val viewModel = owner as PaymentMethod4411ViewModel
                val value = (payload as State<CalnolorState>).value
                // The new form state copies the current one, setting place to the city and the
                // check and error flags from the two city tests.
                val cityIsLong = PaymentMethod4411ViewModel.hasLongCity(city)
                viewModel.updateFormState(value.copy(
                    placeShowCheck = cityIsLong,
                    placeError = PaymentMethod4411ViewModel.hasDigitInCity(city), place = city))
            }
        }
    }
}
