package app.lambdas

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.serialization.decodeArguments
import app.coroutines.CoroutineLauncher
import app.features.shared.PaymentMethod4411ViewModel
import app.util.navigateToRoute
import kotlinx.coroutines.Dispatchers
import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations
import prefs.PaymentMethod2
import sydator.CreditCardIntentJob

// The callbacks of the payment-method management graph's first destination (the choice of payment
// method, PaymentMethodManagementGraphContent): the same choices as the parking and 4411 graphs
// (ParkingActionCallback, ClickAction, PaymentActionHandler), leading to this graph's routes.

/**
 * Kind 0 (the only one created): decodes the PaymentMethod route from the back stack entry and
 * reports it to the destination callback.
 */
class ManageDevicesContentUpdater(
    private val kind: Int,
    private val onDestination: (PaymentMethodManagementDestinations) -> Unit,
    private val entry: NavBackStackEntry,
) : () -> Unit {
    override fun invoke() {
        val arguments = entry.arguments ?: Bundle()
        val argumentTypes = entry.destination.arguments.mapValues { (_, argument) -> argument.type }
        onDestination(PaymentMethodManagementDestinations.PaymentMethod.serializer().decodeArguments(arguments, argumentTypes))
    }
}

/**
 * Credit card: selected on the view model, then the credit-card intent job runs on the main
 * dispatcher; once the card is registered, the activation of the selected method follows.
 */
class AnimatedContentLambda(
    private val viewModel: PaymentMethod4411ViewModel,
    private val context: Context,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        viewModel.setSelectedPaymentMethod(PaymentMethod2.CREDIT_CARD)
        CoroutineLauncher.launch(
            Dispatchers.Main,
            CreditCardIntentJob(context) { registered ->
                if (registered) navController.navigateToRoute(PaymentMethodManagementDestinations.ActivateSelectedPaymentMethod)
            },
        )
    }
}

/** Kind 0 (the only one created): bank transfer, as PaymentMethodActions kind 0 does it. */
class DeviceItemUpdater(
    private val kind: Int,
    private val viewModel: PaymentMethod4411ViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        PaymentMethodActions(kind, viewModel, navController).invoke()
    }
}

/** Kind 0 (the only one created): KPN Pay, selected and enabled, as PermissionSettingsActions kind 0 does it. */
class SelectPlanAction(
    private val kind: Int,
    private val viewModel: PaymentMethod4411ViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        PermissionSettingsActions(kind, viewModel, navController).invoke()
    }
}
