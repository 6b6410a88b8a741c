/*
 * Registers the parking activation and payment sub-routes on a navigation graph. Invoking the
 * builder adds twelve typed destinations. Each gets its transition lambdas and a screen that
 * receives the nav controller and a subset of the view models held here. Every screen receives the
 * same view model instances, so what one screen writes into, for example,
 * paymentMethod4411ViewModel is on the same object the next screen reads. The builder keeps no
 * state beyond its constructor arguments.
 */
package parking.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.compose.runtime.currentComposer
import nl.talririx.parking.domain.navigation.ParkingSubDestinations
import app.features.shared.Activate4411ViewModel
import app.features.shared.LicensePlate4411ViewModel
import app.features.shared.PaymentMethod4411ViewModel
import app.dialogs5.ConfirmationDialogViewModel
import parking.ui.ActivatePaymentMethodRoute as SelectedPaymentMethodContent

class ParkingSubNavBuilder(
    private val onLinkAccountComplete: () -> Unit,
    private val bottomSheetViewModel: ParkingBottomSheetViewModel,
    private val navController: NavHostController,
    private val contentPaddingValues: Dp,
    private val activate4411ViewModel: Activate4411ViewModel,
    private val confirmationDialogViewModel: ConfirmationDialogViewModel,
    private val paymentMethod4411ViewModel: PaymentMethod4411ViewModel,
    private val licensePlate4411ViewModel: LicensePlate4411ViewModel,
) : Function1<NavGraphBuilder, Unit> {

    override fun invoke(graphBuilder: NavGraphBuilder) {
        // One Dp is applied to all four sides; this PaddingValues is built once per invoke and
        // shared by every screen that takes padding.
        val paddingValues = PaddingValues(contentPaddingValues)
        // Accept terms is the only route using the parkingSubNav transition set; every other route
        // below uses the parking transitions.
        graphBuilder.composable<ParkingSubDestinations.ActivateAcceptTerms>(
            enterTransition = { parkingSubNavEnterTransition() },
            exitTransition = { parkingSubNavExitTransition() },
            popEnterTransition = { parkingSubNavPopEnterTransition() },
            popExitTransition = { parkingSubNavPopExitTransition() }
        ) {
            // Like several screens here, this one is called through invoke with the
            // AnimatedContentScope, the back stack entry, the current composer and 0 passed
            // explicitly.
            AcceptTermsScreen(
                paddingValues,
                bottomSheetViewModel,
                activate4411ViewModel,
                confirmationDialogViewModel,
                paymentMethod4411ViewModel,
                navController,
                licensePlate4411ViewModel
            ).invoke(this, it, currentComposer, 0)
        }
        graphBuilder.composable<ParkingSubDestinations.ActivatePhoneNumber>(
            enterTransition = { parkingEnterTransition() },
            exitTransition = { parkingExitTransition() },
            popEnterTransition = { parkingPopEnterTransition() },
            popExitTransition = { parkingPopExitTransition() },
        ) {
            // The phone number step needs only the activation view model, the padding and the nav
            // controller.
            ParkingSubGraphStateScreen(
                activate4411ViewModel,
                paddingValues,
                navController
            ).invoke(this, it, currentComposer, 0)
        }

        graphBuilder.composable<ParkingSubDestinations.ActivateVerifyCode>(
            enterTransition = { parkingEnterTransition() },
            exitTransition = { parkingExitTransition() },
            popEnterTransition = { parkingPopEnterTransition() },
            popExitTransition = { parkingPopExitTransition() },
        ) {
            // The verify step also takes the payment-method and license-plate view models, and it
            // is called with just the scope and the entry.
            ParkingSubGraphVerifyScreen(
                activate4411ViewModel,
                paddingValues,
                paymentMethod4411ViewModel,
                licensePlate4411ViewModel,
                navController
            )(this, it)
        }
        graphBuilder.composable<ParkingSubDestinations.ActivateEditNAW>(
            enterTransition = { parkingEnterTransition() },
            exitTransition = { parkingExitTransition() },
            popEnterTransition = { parkingPopEnterTransition() },
            popExitTransition = { parkingPopExitTransition() },
        ) {
            // The name and address edit step is the only screen here that gets no padding, only
            // the nav controller and the payment-method view model.
            ParkingSubGraphContent2(
                navController,
                paymentMethod4411ViewModel
            ).invoke(this, it, currentComposer, 0)
        }
        graphBuilder.composable<ParkingSubDestinations.ActivatePaymentMethod>(
            enterTransition = { parkingEnterTransition() },
            exitTransition = { parkingExitTransition() },
            popEnterTransition = { parkingPopEnterTransition() },
            popExitTransition = { parkingPopExitTransition() },
        ) {
            // ActivatePaymentMethod, PaymentMethod and SelectedPaymentMethod pass the same four
            // arguments in the same order to three different screens.
            ParkingSubGraphPanel(
                paymentMethod4411ViewModel,
                paddingValues,
                navController,
                bottomSheetViewModel
            ).invoke(this, it, currentComposer, 0)
        }
        graphBuilder.composable<ParkingSubDestinations.ActivateSelectedPaymentMethod>(
            enterTransition = { parkingEnterTransition() },
            exitTransition = { parkingExitTransition() },
            popEnterTransition = { parkingPopEnterTransition() },
            popExitTransition = { parkingPopExitTransition() },
        ) {
            // This is the route mandateActivationCoroutine navigates to after opening the mandate
            // url. The alias resolves to ActivatePaymentMethodRoute, which also receives the back
            // stack entry and the license-plate view model.
            SelectedPaymentMethodContent(
                viewModel = paymentMethod4411ViewModel,
                paddingValues = paddingValues,
                licensePlateViewModel = licensePlate4411ViewModel,
                navController = navController,
                stateHolder = bottomSheetViewModel,
                entry = it
            )
        }
        graphBuilder.composable<ParkingSubDestinations.ActivateAddLicensePlate>(
            enterTransition = { parkingEnterTransition() },
            exitTransition = { parkingExitTransition() },
            popEnterTransition = { parkingPopEnterTransition() },
            popExitTransition = { parkingPopExitTransition() },
        ) {
            // ActivateAddLicensePlate and AddLicensePlate pass identical argument lists but render
            // different screens.
            ParkingSubGraphScreen3(
                licensePlate4411ViewModel,
                activate4411ViewModel,
                paddingValues,
                navController
            )(this, it)
        }
        graphBuilder.composable<ParkingSubDestinations.ActivateComplete>(
            enterTransition = { parkingEnterTransition() },
            exitTransition = { parkingExitTransition() },
            popEnterTransition = { parkingPopEnterTransition() },
            popExitTransition = { parkingPopExitTransition() },
        ) {
            // Only the completion screen is handed onLinkAccountComplete; no other route in this
            // builder receives the callback.
            ParkingDetailsComposable(
                paddingValues,
                onLinkAccountComplete,
                bottomSheetViewModel
            ).invoke(this, it, currentComposer, 0)
        }
        graphBuilder.composable<ParkingSubDestinations.SelectLicensePlate>(
            enterTransition = { parkingEnterTransition() },
            exitTransition = { parkingExitTransition() },
            popEnterTransition = { parkingPopEnterTransition() },
            popExitTransition = { parkingPopExitTransition() },
        ) {
            // Named arguments map the bottom sheet view model to viewModel and the license-plate
            // view model to parkingViewModel; the scope and the entry are passed as parameters
            // rather than through invoke.
            ParkingSubGraphContent3(
                contentPadding = paddingValues,
                viewModel = bottomSheetViewModel,
                navController = navController,
                animatedContentScope = this,
                parkingViewModel = licensePlate4411ViewModel,
                navBackStackEntry = it
            )
        }
        graphBuilder.composable<ParkingSubDestinations.AddLicensePlate>(
            enterTransition = { parkingEnterTransition() },
            exitTransition = { parkingExitTransition() },
            popEnterTransition = { parkingPopEnterTransition() },
            popExitTransition = { parkingPopExitTransition() },
        ) {
            ParkingSubGraphContent(
                licensePlate4411ViewModel,
                activate4411ViewModel,
                paddingValues,
                navController
            )(this, it)
        }
        graphBuilder.composable<ParkingSubDestinations.PaymentMethod>(
            enterTransition = { parkingEnterTransition() },
            exitTransition = { parkingExitTransition() },
            popEnterTransition = { parkingPopEnterTransition() },
            popExitTransition = { parkingPopExitTransition() },
        ) {
            ParkingSubGraphScreen(
                paymentMethod4411ViewModel,
                paddingValues,
                navController,
                bottomSheetViewModel
            ).invoke(this, it, currentComposer, 0)
        }
        // This is a separate route from ActivateSelectedPaymentMethod, and it renders
        // ParkingSubGraphScreen2 without the license plate view model.
        graphBuilder.composable<ParkingSubDestinations.SelectedPaymentMethod>(
            enterTransition = { parkingEnterTransition() },
            exitTransition = { parkingExitTransition() },
            popEnterTransition = { parkingPopEnterTransition() },
            popExitTransition = { parkingPopExitTransition() },
        ) {
            ParkingSubGraphScreen2(
                paymentMethod4411ViewModel,
                paddingValues,
                navController,
                bottomSheetViewModel
            ).invoke(this, it, currentComposer, 0)
        }
    }
}
