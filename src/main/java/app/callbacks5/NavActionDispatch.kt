/*
 * Bundles four no-argument UI actions into one function object, with kind choosing the action and
 * receiver and target cast to that branch's types. Kind 0 sets the payment method on the view
 * model and navigates to confirm. Kind 1 resets the account form to register mode and navigates to
 * the register route. Kind 2 reports a traffic-camera type and sets a flag. Any other kind passes
 * a float state's current value to an optional callback.
 */
package app.callbacks5

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import features.onboarding.AccountViewModel
import app.features.shared.PaymentMethod4411ViewModel
import app.navigation3.OnboardingDestination
import app.navigation4.TrafficCamerasType
import app.callbacks5.NorsavexDestination
import app.ui.items.EmailAndPasswordUIState
import app.util.navigateToRoute
import prefs.PaymentMethod2

// Runs one of several no-argument callbacks, chosen by kind.
class NavActionDispatch(
    val kind: Int,
    val receiver: Any?,
    val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val viewModel = receiver as PaymentMethod4411ViewModel
            viewModel.setSelectedPaymentMethod(paymentMethod = PaymentMethod2.KPN_PAY)
            viewModel.enableKpnPay()
            (target as NavHostController).navigateToRoute(route = NorsavexDestination.ConfirmDestination)
            Unit
        }
        1 -> {
            val viewModel = receiver as AccountViewModel
            // The form is reset to empty email and password with both flags false, and the mode is
            // switched, before navigating, so the register route opens on cleared state.
            viewModel.emailAndPasswordState.value = EmailAndPasswordUIState("", "", false, false)
            viewModel.accountModeState.value = AccountViewModel.AccountMode.REGISTER
            (target as NavHostController).navigateToRoute(route = OnboardingDestination.Register)
            Unit
        }
        2 -> {
            (receiver as (TrafficCamerasType) -> Any?).invoke(TrafficCamerasType.INSTANCE)
            (target as MutableState<Boolean>).value = true
            Unit
        }
        else -> {
            val callback = receiver as ((Float) -> Any?)?
            if (callback != null) {
                // The float is read at call time, so it is the latest value; with a null callback
                // the state is not read at all.
                callback.invoke((target as MutableFloatState).floatValue)
            }
            Unit
        }
    }
}
