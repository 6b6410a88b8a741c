/*
 * Suspend effect that, when checkOnStart is true, runs the payment method check at most once per
 * flag and routes through NorsavexActionLambda id 0.
 */
package norsavex

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.features.shared.PaymentMethod4411ViewModel

suspend fun NorsavexScreenEffect(
    checkOnStart: Boolean,
    paymentMethodViewModel: PaymentMethod4411ViewModel,
    navigationTriggered: MutableState<Boolean>,
    navController: NavHostController,
) {
    if (!checkOnStart) {
        return
    }
    // The flag is set before the check starts, so relaunching the effect does not check again
    // while the flag stays true.
    if (!navigationTriggered.value) {
        navigationTriggered.value = true
        paymentMethodViewModel.checkPaymentMethod(onResult = NorsavexActionLambda(0, paymentMethodViewModel, navController))
    }
}
