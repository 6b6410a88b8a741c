/*
 * Runs a no-argument action chosen by id, using receiver and response cast per branch. Id 0 is the
 * result handler that NorsavexScreenEffect passes to checkPaymentMethod, routing by whether a
 * payment method type is set. Id 2 resets the account form to login mode before navigating to
 * login. Other ids forward a country to a function or seed the username editor from the profile
 * state.
 */
package norsavex

import androidx.navigation.NavHostController
import app.callbacks5.NorsavexDestination
import app.dialogs5.EditUsernameViewModel
import app.features.shared.PaymentMethod4411ViewModel
import app.navigation3.OnboardingDestination
import features.onboarding.AccountViewModel
import app.profile.ProfileViewModel
import app.ui.items.EmailAndPasswordUIState
import app.lambdas.NavHostLambda
import nl.talririx.fmcore.data.model.reports.ReportActionInvoker
import nl.talririx.fmx.models.data.country.Country

// Runs one of several actions, selected by [id].
class NorsavexActionLambda(
    private val id: Int,
    private val receiver: Any?,
    private val response: Any?,
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {

                // Reads the flow's value at the moment the check completes, not when the lambda
                // was created.
                val paymentMethodViewModel = receiver as PaymentMethod4411ViewModel
                val paymentMethod = paymentMethodViewModel.paymentMethodTypeFlow.value
                val navController = response as NavHostController

                // Any non-null payment method type leads to the summary; null leads to the error
                // destination.
                if (paymentMethod != null) {
                    navController.navigate(NorsavexDestination.SummaryDestination)
                } else {
                    navController.navigate(NorsavexDestination.ErrorDestination)
                }
            }
            1 -> {
                val function = receiver as (Country) -> Unit
                function(response as Country)
            }
            2 -> {
                val viewModel = receiver as AccountViewModel
                // Clears the email and password to empty strings with both flags false and
                // switches to login mode, so the login screen opens blank.
                viewModel.emailAndPasswordState.value = EmailAndPasswordUIState("", "", false, false)
                viewModel.accountModeState.value = AccountViewModel.AccountMode.LOGIN

                (response as NavHostController).navigate(OnboardingDestination.Login, { NavHostLambda(3)(this) })
            }
            else -> {
                // A missing username becomes an empty string, so the editor always starts with
                // text.
                val profileViewModel = response as ProfileViewModel
                val state = profileViewModel.uiState.value
                val currentUsername = state.username ?: ""
                // Built with the profile view model and 8; wrapping it in the lambda below defers
                // the call until the editor's action is invoked.
                val callback = ReportActionInvoker(profileViewModel, 8)

                val editUsernameViewModel = receiver as EditUsernameViewModel
                // Any id other than 0, 1 or 2 lands here; the new state is Closed and carries the
                // current username and the deferred action.
                editUsernameViewModel.state.value = editUsernameViewModel.uiState.value.copy(
                    EditUsernameViewModel.EditUsernameStateKind.Closed,
                    currentUsername,
                    { callback() }
                )
            }
        }
    }
}
