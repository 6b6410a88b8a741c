/*
 * Composable content for the SMS code step. It collects the verification code and cooldown flows
 * from the owner as state and keeps a local flag. It passes these to SmsCodeScreen together with
 * remembered handlers. Code edits go to the owner through SingleArgActionHandler. The next action
 * goes to StartLoadingAction with the flag and the other view models. The no-SMS action asks the
 * owner to send the SMS again.
 */
package app.callbacks5

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.callbacks2.SingleArgActionHandler
import app.features.shared.Activate4411ViewModel
import app.features.shared.LicensePlate4411ViewModel
import app.features.shared.PaymentMethod4411ViewModel
import app.norsavex.ui.SmsCodeScreen

class NorsavexNavigationContent(
    private val owner: Activate4411ViewModel,
    private val viewModel: PaymentMethod4411ViewModel,
    private val tripsViewModel: LicensePlate4411ViewModel,
    private val navController: NavHostController
) {
    @Composable operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val code = owner.verificationCodeFlow.collectAsState()
        val cooldownProgress = owner.cooldownFlow.collectAsState()
        // remember keeps this state across recompositions; it drives isLoading and is passed to
        // StartLoadingAction as a MutableState.
        val invalidCode = remember { mutableStateOf(false) }
        // Next is enabled only when the code is exactly six characters long, so five gives false.
        // Each handler is remembered by its keys, so a new instance is built only when one of
        // those objects changes.
        SmsCodeScreen(
            Modifier,
            code = code.value,
            enabled = code.value.length == 6,
            isLoading = invalidCode.value,
            duration = cooldownProgress.value,
            onCodeChanged = remember(owner) { SingleArgActionHandler(owner, action = 1) }::invoke,
            onNext = remember(owner, viewModel, tripsViewModel, navController) { StartLoadingAction(owner, invalidCode, viewModel, tripsViewModel, navController) }::invoke,
            onNoSMSReceived = remember(owner) { { owner.onSentSMS(true) {} } }
        )
        // Runs on every recomposition, writing the route into the current destination's label.
        // It does nothing when there is no current entry.
        navController.currentBackStackEntry?.destination?.label = NorsavexDestination.RegisterDestination.toString()
    }
}
