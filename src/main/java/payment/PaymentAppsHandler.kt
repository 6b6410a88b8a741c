package payment

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the parking sheet shows at its top about paying through a payment app: a banner (short or
 * detailed) with the app's message, or the add-payment-method toast ([PaymentAppState.Toast]; while
 * a payment method is being added, [PaymentAppState.PendingToast]). One per process.
 */
class PaymentAppsHandler private constructor() {

    sealed class PaymentAppState {
        class Banner(val message: String) : PaymentAppState()
        class DetailedBanner(val title: String, val message: String) : PaymentAppState()
        object Toast : PaymentAppState()
        object PendingToast : PaymentAppState()
    }

    /** No payment app reports anything in this build, so the sheet shows the add-payment-method toast. */
    val state: StateFlow<PaymentAppState> = MutableStateFlow(PaymentAppState.Toast)

    companion object {
        private val instance = PaymentAppsHandler()

        @JvmStatic
        fun getInstance(@Suppress("UNUSED_PARAMETER") context: Context): PaymentAppsHandler = instance
    }
}
