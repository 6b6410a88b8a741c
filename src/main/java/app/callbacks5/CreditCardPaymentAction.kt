/*
 * When invoked, marks credit card as the selected payment method, then wraps the context, nav
 * controller and activation view model in a ResultHandler2 and launches a CreditCardIntentJob
 * using it on the Main dispatcher; the selection is set before the job starts.
 */
package app.callbacks5

import android.content.Context
import androidx.navigation.NavHostController
import app.coroutines.CoroutineLauncher
import app.features.shared.Activate4411ViewModel
import app.features.shared.PaymentMethod4411ViewModel
import kotlinx.coroutines.Dispatchers
import sydator.CreditCardIntentJob
import prefs.PaymentMethod2

class CreditCardPaymentAction(val paymentManager: PaymentMethod4411ViewModel, val context: Context, val navController: NavHostController, val viewModel: Activate4411ViewModel) : Function0<Unit> {
    override fun invoke() {
        paymentManager.setSelectedPaymentMethod(PaymentMethod2.CREDIT_CARD)
        val handler = ResultHandler2(context, navController, 0, viewModel)
        val c = CreditCardIntentJob(context, handler)
        CoroutineLauncher.launch(Dispatchers.Main, c)
    }
}
