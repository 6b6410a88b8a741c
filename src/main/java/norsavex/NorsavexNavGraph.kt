/*
 * Builds the norsavex navigation graph as a function object that NavHost can take as its builder.
 * NorsavexScreenContent2 creates it inside remember and passes it to NavHost, which calls invoke
 * to register the routes. Each route is keyed by a NorsavexDestination type. Its content block
 * builds a screen object from some of the shared dependencies and calls it with the block's scope
 * and back stack entry. Every screen receives the same view model instances, and all but one also
 * get the same NavHostController, so state held in those view models is shared across routes while
 * these instances are kept.
 */
package norsavex

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.compose.runtime.currentComposer
import app.callbacks5.NorsavexActivationScreen
import app.callbacks5.NorsavexDetailScreen
import app.callbacks5.NorsavexGraphContent
import app.callbacks5.NorsavexGraphContent2
import app.callbacks5.NorsavexGraphContent3
import app.callbacks5.NorsavexGraphContent4
import app.callbacks5.NorsavexHelpScreen
import app.callbacks5.NorsavexMainScreen
import app.callbacks5.NorsavexMainScreen2
import app.callbacks5.NorsavexMainScreenLambda
import app.callbacks5.NorsavexNavHostLambda
import app.callbacks5.NorsavexOverviewScreen
import app.callbacks5.NorsavexSetupScreen
import activities.NorsavexHistoryViewModel
import app.callbacks5.PagedListScreen
import app.callbacks5.NorsavexActivateScreen
import app.callbacks5.NorsavexDestination
import app.callbacks5.NorsavexNavigationContent
import app.dialogs5.ConfirmationDialogViewModel
import app.features.shared.Activate4411ViewModel
import app.features.shared.LicensePlate4411ViewModel
import app.features.shared.PaymentMethod4411ViewModel

/**
 * Implementing Function1 lets an instance stand in directly for the NavGraphBuilder lambda NavHost
 * expects; the seven constructor values are captured once and reused by the routes below.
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
        // Registration is keyed by the type argument, so navigating to a NorsavexDestination
        // subtype that is not registered here fails at runtime.
        builder.composable<NorsavexDestination.DetailDestination>(
            enterTransition = DetailEnterTransition(0),
            exitTransition = DetailExitTransition(0),
            popEnterTransition = DetailPopEnterTransition(0),
            popExitTransition = DetailPopExitTransition(0)
        ) {
            // The screen object is constructed inside the content block, so a new one is made each
            // time this block composes; it is then called with the scope as this, the back stack
            // entry as it, and the current composer.
            NorsavexSetupScreen(activate4411ViewModel, norsavexViewModel, context, navHostController).invoke(this, it, currentComposer, 0)
        }

        // This route pairs its own enter and pop-exit transitions with the shared Destination exit
        // and pop-enter transition objects.
        builder.composable<NorsavexDestination.OverviewDestination>(
            enterTransition = OverviewEnterTransition(0),
            exitTransition = DestinationExitTransitions(1),
            popEnterTransition = DestinationPopEnterTransitions(1),
            popExitTransition = OverviewPopExitTransition(0)
        ) {
            // This is the only route given confirmationDialogViewModel, and so the only one
            // receiving all seven dependencies.
            NorsavexActivateScreen(
                context,
                navHostController,
                norsavexViewModel,
                confirmationDialogViewModel,
                activate4411ViewModel,
                licensePlate4411ViewModel,
                paymentMethod4411ViewModel
            ).invoke(this, it, currentComposer, 0)
        }

        // No transitions are passed here or for any route below, so these routes fall back to the
        // ones set on the NavHost in NorsavexScreenContent2.
        builder.composable<NorsavexDestination.ActivatePhoneNumberDestination>() {
            NorsavexMainScreen2(activate4411ViewModel, navHostController).invoke(this, it, currentComposer, 0)
        }

        builder.composable<NorsavexDestination.RegisterDestination>() {
            // Unlike most routes, this screen object is called with just the scope and back stack
            // entry; the Bank transfer, Success and Tutorial routes below do the same.
            NorsavexNavigationContent(activate4411ViewModel, paymentMethod4411ViewModel, licensePlate4411ViewModel, navHostController)(this, it)
        }

        builder.composable<NorsavexDestination.SelectionDestination>() {
            NorsavexGraphContent4(paymentMethod4411ViewModel, context, navHostController, activate4411ViewModel).invoke(this, it, currentComposer, 0)
        }

        builder.composable<NorsavexDestination.ErrorDestination>() {
            NorsavexActivationScreen(paymentMethod4411ViewModel, context, navHostController, activate4411ViewModel, norsavexViewModel).invoke(this, it, currentComposer, 0)
        }

        builder.composable<NorsavexDestination.ReportDestination>() {
            // This route receives the same four dependencies, in the same order, as the Confirm
            // route below.
            NorsavexDetailScreen(navHostController, norsavexViewModel, licensePlate4411ViewModel, paymentMethod4411ViewModel).invoke(this, it, currentComposer, 0)
        }

        builder.composable<NorsavexDestination.NorsavexEnabledDestination>() {
            NorsavexNavHostLambda(navHostController, licensePlate4411ViewModel, paymentMethod4411ViewModel).invoke(this, it, currentComposer, 0)
        }

        builder.composable<NorsavexDestination.ConfirmDestination>() {
            // The screen is referenced by its full package name because it is not among the
            // imports above.
            app.callbacks5.NorsavexScreenContent(navHostController, norsavexViewModel, licensePlate4411ViewModel, paymentMethod4411ViewModel).invoke(this, it, currentComposer, 0)
        }

        builder.composable<NorsavexDestination.SettingsDestination>() {
            NorsavexHelpScreen(navHostController, norsavexViewModel).invoke(this, it, currentComposer, 0)
        }

        builder.composable<NorsavexDestination.BankTransferDestination>() {
            NorsavexGraphContent3(navHostController, licensePlate4411ViewModel, paymentMethod4411ViewModel)(this, it)
        }

        builder.composable<NorsavexDestination.SuccessDestination>() {
            NorsavexGraphContent(
                licensePlate4411ViewModel, paymentMethod4411ViewModel, norsavexViewModel, navHostController,
                context
            )(this, it)
        }

        builder.composable<NorsavexDestination.TutorialDestination>() {
            // Tutorial gets the narrowest set of dependencies of any route that can navigate, just
            // licensePlate4411ViewModel and navHostController.
            NorsavexGraphContent2(licensePlate4411ViewModel, navHostController)(this, it)
        }

        builder.composable<NorsavexDestination.HistoryDestination>() {
            // This route takes the same five arguments in the same order as the Error route; the
            // PaymentSelected route below takes the same set without norsavexViewModel.
            NorsavexMainScreen(paymentMethod4411ViewModel, context, navHostController, activate4411ViewModel, norsavexViewModel).invoke(this, it, currentComposer, 0)
        }

        builder.composable<NorsavexDestination.PaymentSelectedDestination>() {
            NorsavexMainScreenLambda(paymentMethod4411ViewModel, context, navHostController, activate4411ViewModel).invoke(this, it, currentComposer, 0)
        }

        builder.composable<NorsavexDestination.SummaryDestination>() {
            NorsavexOverviewScreen(paymentMethod4411ViewModel, navHostController, norsavexViewModel).invoke(this, it, currentComposer, 0)
        }

        builder.composable<NorsavexDestination.ListDestination>() {
            // This is the one route whose screen object gets no NavHostController, only
            // norsavexViewModel.
            PagedListScreen(norsavexViewModel).invoke(this, it, currentComposer, 0)
        }
    }
}
