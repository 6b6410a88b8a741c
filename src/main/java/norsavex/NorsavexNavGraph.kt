package norsavex

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import activities.NorsavexHistoryViewModel
import animations.DestinationExitTransitions
import callbacks.DetailEnterTransition
import callbacks.DetailExitTransition
import callbacks.DetailPopEnterTransition
import callbacks.DetailPopExitTransition
import callbacks.OverviewEnterTransition
import callbacks.OverviewPopExitTransition
import app.callbacks5.PagedListScreen
import app.callbacks5.NorsavexActivateScreen
import app.callbacks5.NorsavexDestination
import app.callbacks5.NorsavexNavigationContent
import app.dialogs5.ConfirmationDialogViewModel
import app.features.shared.Activate4411ViewModel
import app.features.shared.LicensePlate4411ViewModel
import app.features.shared.PaymentMethod4411ViewModel
import transitions.DestinationPopEnterTransitions

/**
 * Implements the function type, so an instance can be passed straight to NavHost as its builder.
 * Every screen gets the same view model instances, so state set on one screen is what later
 * screens read.
 */
class NorsavexNavGraph(

    val context: Context,
    // Dependencies
    val navHostController: androidx.navigation.NavHostController,
    // View models
    val norsavexViewModel: NorsavexHistoryViewModel,
    val confirmationDialogViewModel: ConfirmationDialogViewModel,
    val activate4411ViewModel: Activate4411ViewModel,
    val licensePlate4411ViewModel: LicensePlate4411ViewModel,
    val paymentMethod4411ViewModel: PaymentMethod4411ViewModel

) : Function1<NavGraphBuilder, Unit> {

    // Registers every norsavex destination; only the first two use custom transitions
    override fun invoke(builder: NavGraphBuilder) {
        // The four Detail transitions cover the route being entered, being covered by a push,
        // being revealed again by a pop, and being popped itself.
        builder.composable<NorsavexDestination.DetailDestination>(
            enterTransition = DetailEnterTransition(0),
            exitTransition = DetailExitTransition(0),
            popEnterTransition = DetailPopEnterTransition(0),
            popExitTransition = DetailPopExitTransition(0)
        ) {
            OnboardingNorsavexSetupScreen(activate4411ViewModel, norsavexViewModel, context, navHostController)
        }

        // Enter and pop-exit are specific to the overview. Exit and pop-enter apply when another
        // screen is pushed over it and later popped back, and these come from the shared
        // Destination transition sets.
        builder.composable<NorsavexDestination.OverviewDestination>(
            enterTransition = OverviewEnterTransition(0),
            exitTransition = DestinationExitTransitions(1),
            popEnterTransition = DestinationPopEnterTransitions(1),
            popExitTransition = OverviewPopExitTransition(0)
        ) {
            // This is the only screen given the confirmation dialog view model, and it takes all
            // seven dependencies.
            NorsavexActivateScreen(
                context,
                navHostController,
                norsavexViewModel,
                confirmationDialogViewModel,
                activate4411ViewModel,
                licensePlate4411ViewModel,
                paymentMethod4411ViewModel
            )
        }

        // No transitions are passed here or for any route below, so these routes fall back to the
        // ones set on the NavHost in NorsavexScreenContent2.
        builder.composable<NorsavexDestination.ActivatePhoneNumberDestination>() {
            SMSScreen(activate4411ViewModel, navHostController)
        }

        builder.composable<NorsavexDestination.RegisterDestination>() {
            NorsavexRegisterScreen(activate4411ViewModel, paymentMethod4411ViewModel, licensePlate4411ViewModel, navHostController)
        }

        builder.composable<NorsavexDestination.SelectionDestination>() {
            NorsavexChoose(paymentMethod4411ViewModel, context, navHostController, activate4411ViewModel)
        }

        builder.composable<NorsavexDestination.ErrorDestination>() {
            NorsavexErrorScreen(paymentMethod4411ViewModel, context, navHostController, activate4411ViewModel, norsavexViewModel)
        }

        builder.composable<NorsavexDestination.ReportDestination>() {
            NorsavexReportScreen(navHostController, norsavexViewModel, licensePlate4411ViewModel, paymentMethod4411ViewModel)
        }

        builder.composable<NorsavexDestination.NorsavexEnabledDestination>() {
            NorsavexNavigationContent(navHostController, licensePlate4411ViewModel, paymentMethod4411ViewModel)
        }

        builder.composable<NorsavexDestination.ConfirmDestination>() {
            NorsavexConfirmScreen(navHostController, norsavexViewModel, licensePlate4411ViewModel, paymentMethod4411ViewModel)
        }

        builder.composable<NorsavexDestination.SettingsDestination>() {
            NorsavexSettingsScreen(navHostController, norsavexViewModel)
        }

        builder.composable<NorsavexDestination.BankTransferDestination>() {
            NorsavexBankTransferScreen(navHostController, licensePlate4411ViewModel, paymentMethod4411ViewModel)
        }

        builder.composable<NorsavexDestination.SuccessDestination>() {
            NorsavexRegistrationSuccessScreen(
                licensePlate4411ViewModel, paymentMethod4411ViewModel, norsavexViewModel, navHostController,
                context
            )
        }

        builder.composable<NorsavexDestination.TutorialDestination>() {
            NorsavexTutorialScreen(licensePlate4411ViewModel, navHostController)
        }

        builder.composable<NorsavexDestination.HistoryDestination>() {
            NorsavexHistoryScreen(paymentMethod4411ViewModel, context, navHostController, activate4411ViewModel, norsavexViewModel)
        }

        builder.composable<NorsavexDestination.PaymentSelectedDestination>() {
            NorsavexPaymentScreen(paymentMethod4411ViewModel, context, navHostController, activate4411ViewModel)
        }

        builder.composable<NorsavexDestination.SummaryDestination>() {
            NorsavexSummaryScreen(paymentMethod4411ViewModel, navHostController, norsavexViewModel)
        }

        // The list screen depends only on the history view model.
        builder.composable<NorsavexDestination.ListDestination>() {
            PagedListScreen(norsavexViewModel)
        }
    }
}
