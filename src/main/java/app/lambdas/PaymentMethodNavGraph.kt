package app.lambdas

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.features.shared.PaymentMethod4411ViewModel
import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations

/**
 * Graph-building block of the payment method management nav host. Each destination shows the
 * compiled destination content of this graph (the classes named after their
 * PaymentMethodManagementNavHost lines); every content reports its destination through
 * [onNavigationDestinationChanged], and the completed activation closes the sheet with [onDismiss].
 * [kind] 0 is the only graph any caller builds.
 */
class PaymentMethodNavGraph(
    private val viewModel: PaymentMethod4411ViewModel,
    private val navController: NavHostController,
    private val onNavigationDestinationChanged: (PaymentMethodManagementDestinations) -> Unit,
    private val onDismiss: () -> Unit,
    private val kind: Int,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(graphBuilder: NavGraphBuilder) {
        graphBuilder.composable<PaymentMethodManagementDestinations.PaymentMethod> {
            PaymentMethodManagementGraphContent(onNavigationDestinationChanged, viewModel, navController)
                .invoke(this, it, currentComposer, 0)
        }
        graphBuilder.composable<PaymentMethodManagementDestinations.SelectedPaymentMethod> {
            PaymentMethodManagementScreenContent(onNavigationDestinationChanged, viewModel, navController)
                .invoke(this, it, currentComposer, 0)
        }
        graphBuilder.composable<PaymentMethodManagementDestinations.ActivateEditNAW> {
            PaymentMethodListScreen(onNavigationDestinationChanged, viewModel, navController)
                .invoke(this, it, currentComposer, 0)
        }
        graphBuilder.composable<PaymentMethodManagementDestinations.ActivateSelectedPaymentMethod> {
            PaymentMethodInfoScreen(onNavigationDestinationChanged, viewModel, navController)
                .invoke(this, it, currentComposer, 0)
        }
        graphBuilder.composable<PaymentMethodManagementDestinations.ActivateComplete> {
            ActivateCompleteScreen(onNavigationDestinationChanged, onDismiss)
                .invoke(this, it, currentComposer, 0)
        }
    }
}
