/*
 * Hosts the payment-method management nav graph, using a view model supplied through Hilt. The
 * start destination depends on whether the view model's payment-method type flow currently holds a
 * value. The graph builder is remembered, so recompositions reuse it unless one of its inputs
 * changes.
 */
package app.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations
import app.features.shared.PaymentMethod4411ViewModel as PaymentMethodManagementViewModel

@Composable
fun PaymentMethodNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    onNavigationDestinationChanged: (PaymentMethodManagementDestinations) -> Unit,
    onDismiss: () -> Unit,
) {
    val paymentMethodVM: PaymentMethodManagementViewModel = hiltViewModel()


    // Start on the selected payment method when one is already known.
    val startDestination: PaymentMethodManagementDestinations = when (paymentMethodVM.paymentMethodTypeFlow.collectAsStateWithLifecycle().value) {
            // A null type starts at PaymentMethod, and any non-null type starts at
            // SelectedPaymentMethod. The value is collected with lifecycle awareness, so it
            // updates while the owner is active.
            null -> PaymentMethodManagementDestinations.PaymentMethod
            else -> PaymentMethodManagementDestinations.SelectedPaymentMethod
        }

    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        builder = remember(paymentMethodVM, navController, onNavigationDestinationChanged, onDismiss) {
            // Rebuilt only when the view model, controller or either callback changes; the
            // trailing `0` is passed positionally to the graph builder.
            PaymentMethodNavGraph(
                viewModel = paymentMethodVM,
                navController = navController,
                onNavigationDestinationChanged = onNavigationDestinationChanged,
                onDismiss = onDismiss,
                0
            )
        }
    )
}
