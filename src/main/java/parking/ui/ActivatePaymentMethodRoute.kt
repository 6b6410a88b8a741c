/*
 * Shows the selected payment method screen for the activation route. It decodes the route's
 * arguments, maps the preferred domain payment method onto a view-model selection, and asks the
 * view model to refresh. It then combines four view-model flows through one remembered transform
 * into a PaymentMethodInfo state. Its next-button navigator and scroll callback are handed to
 * SelectedPaymentMethodScreen.
 */
package parking.ui

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.serialization.decodeArguments
import app.norsavex.ui.PaymentMethodInfo
import app.norsavex.ui.SelectedPaymentMethodScreen
import kotlinx.coroutines.flow.combine
import nl.talririx.parking.domain.model.PaymentMethod
import nl.talririx.parking.domain.navigation.ParkingSubDestinations
import app.features.shared.LicensePlate4411ViewModel as LicensePlateViewModel
import app.features.shared.PaymentMethod4411ViewModel as PaymentMethodViewModel
import prefs.PaymentMethod2

@Composable
fun AnimatedContentScope.ActivatePaymentMethodRoute(
    viewModel: PaymentMethodViewModel,
    paddingValues: PaddingValues,
    licensePlateViewModel: LicensePlateViewModel,
    navController: NavHostController,
    stateHolder: ParkingBottomSheetViewModel,
    entry: NavBackStackEntry
) {
    // A missing argument bundle becomes an empty Bundle, so decoding always gets a non-null
    // source.
    val arguments = entry.arguments ?: Bundle()
    // decodeArguments needs each declared argument name mapped to its NavType in order to read
    // values from the bundle.
    val destArgsMap = entry.destination.arguments.mapValues { it.value.type }
    val screenCall: ParkingSubDestinations.ActivateSelectedPaymentMethod =
        ParkingSubDestinations.ActivateSelectedPaymentMethod.serializer().decodeArguments(
            arguments,
            destArgsMap
        )
    val preferredPaymentMethod = screenCall.preferredPaymentMethod
    // PaymentMethod.None skips the call, so any existing selection is left unchanged.
    if (preferredPaymentMethod != PaymentMethod.None) {
        // For example, Sepa and Twikey both become BANK_TRANSFER, and any subtype not listed here
        // sends null to setSelectedPaymentMethod.
        val fmxPaymentMethod = when {
            preferredPaymentMethod is PaymentMethod.CreditCard ->
                PaymentMethod2.CREDIT_CARD

            preferredPaymentMethod is PaymentMethod.Sepa
                    || preferredPaymentMethod is PaymentMethod.Twikey ->
                PaymentMethod2.BANK_TRANSFER

            preferredPaymentMethod is PaymentMethod.Telco ->
                PaymentMethod2.KPN_PAY

            else ->
                null
        }
        viewModel.setSelectedPaymentMethod(fmxPaymentMethod)
    }
    viewModel.refreshUserPaymentMethodAsLongAsNeeded()
    // remember keeps one transform instance across recompositions, and the cast fixes its type to
    // the four-argument suspend form that combine expects.
    val ibanState = remember {
        PaymentMethodInfoCoroutine(5, null) as suspend (PaymentMethod2?, PaymentMethod2?, String?, String?) -> PaymentMethodInfo
    }
    val combinedFlow = combine(
        flow = viewModel.paymentMethodFlow,
        flow2 = viewModel.paymentMethodTypeFlow,
        flow3 = viewModel.paymentMethodValueFlow,
        flow4 = viewModel.paymentMethodExpiryFlow,
        transform = ibanState
    )
    // PaymentMethodInfo() is displayed until the combined flow first emits, and collection follows
    // the lifecycle.
    val state = combinedFlow.collectAsStateWithLifecycle(PaymentMethodInfo())
    val modifier = Modifier.padding(paddingValues)
    val value = state.value
    // The navigator is rebuilt only when one of the three keys changes, and it is passed as the
    // next-click callback.
    val screenNavigator = remember(licensePlateViewModel, navController, viewModel) {
        ParkingNavigatorImpl(
            context = licensePlateViewModel,
            navController = navController,
            viewModel = viewModel
        )
    }
    // The bound setBusy reference keeps the same identity until stateHolder changes, so scroll
    // events go straight to the sheet state holder.
    val eventHandler = remember(stateHolder) {
        stateHolder::setBusy
    }
    SelectedPaymentMethodScreen(
        modifier = modifier,
        paymentMethodInfo = value,
        showNextButton = true,
        onNextClick = screenNavigator,
        onUserIsScrolling = eventHandler
    )
}
