package app.callbacks5

import android.content.Context
import androidx.navigation.NavHostController
import app.features.shared.Activate4411ViewModel
import app.features.shared.PaymentMethod4411ViewModel
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import sydator.CreditCardIntentJob
import prefs.PaymentMethod2

class CreditCardAction(
    val serviceSelector: PaymentMethod4411ViewModel,
    val context: Context,
    val navController: NavHostController,
    val presenter: Activate4411ViewModel,
) : Function0<Unit> {
    /**
     * Records credit card as the selected payment method, then starts the credit-card intent job
     * on the main dispatcher. The job reports back through ResultHandler2 kind 0, built from the same
     * context, controller and presenter.
     */
    override fun invoke() {
        serviceSelector.setSelectedPaymentMethod(PaymentMethod2.CREDIT_CARD)

        val navController = navController

        val presenter = presenter

        val callback =
            ResultHandler2(
                context,
                navController,
                0,
                presenter,
            )

        val job =
            CreditCardIntentJob(
                context,
                callback,
            )

        CoroutineLauncher.launch(Dispatchers.Main, job)
    }
}
