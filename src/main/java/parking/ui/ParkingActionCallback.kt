/*
 * Click callback shared by two actions, chosen by kind, whose three untyped arguments are cast to
 * what that action needs. Kind 0 marks credit card as the selected payment method on owner. It
 * then starts a CreditCardIntentJob on the main dispatcher, and the job's result goes to an
 * ElbeNiaOrPaymentHandler built from the context and nav controller. Any other kind launches
 * DeletePlateContinuation in owner, used as a coroutine scope. Arguments of the wrong type fail
 * with a ClassCastException when invoked.
 */
package parking.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import coroutines.launchOn
import app.features.shared.LicensePlateManagementViewModel
import app.features.shared.PaymentMethod4411ViewModel
import app.licenseplate.nav.DeletePlateContinuation
import sydator.CreditCardIntentJob
import prefs.PaymentMethod2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settings.sound.ElbeNiaOrPaymentHandler

class ParkingActionCallback(
    private val owner: Any,
    private val secondary: Any,
    private val kind: Int,
    private val tertiary: Any,
) : Function0<Unit> {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                val method = PaymentMethod2.CREDIT_CARD
                (owner as PaymentMethod4411ViewModel).setSelectedPaymentMethod(method)
                val navController = tertiary as NavHostController
                val context = secondary as Context
                val resumePoint = ElbeNiaOrPaymentHandler(1, context, navController)
                launchOn(
                    Dispatchers.Main,
                    CreditCardIntentJob(
                        context = context,
                        onResult = resumePoint,
                    ),
                )
            }
            else -> {
                val state = secondary as MutableState<*>
                val viewModel = tertiary as LicensePlateManagementViewModel
                (owner as CoroutineScope).launch(
                    block = DeletePlateContinuation(state, viewModel),
                )
            }
        }
    }
}
