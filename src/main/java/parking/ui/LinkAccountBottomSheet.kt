/*
 * Shows the parking bottom sheet with the common parking title, whose body hosts the
 * account-linking navigation flow. LinkAccountBottomSheet builds a sheet state that starts
 * expanded and creates one nav controller. It hands that controller to both NavBottomSheet and the
 * content, so the sheet and the inner NavHost share one back stack. The content resolves its view
 * models through Hilt and builds the graph with ParkingSubNavBuilder. It intercepts back only
 * while an earlier destination exists.
 */
package parking.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.callbacks5.TripLambda
import app.dialogs5.ConfirmationDialogViewModel
import app.features.shared.Activate4411ViewModel
import app.features.shared.LicensePlate4411ViewModel
import app.features.shared.PaymentMethod4411ViewModel
import app.language.LocaleStringResources
import app.theme2.DimensLocals
import bottomsheet.NavBottomSheet
import nl.talririx.R
import nl.talririx.parking.domain.navigation.ParkingSubDestinations
import sheet.AnimatedStateCollector
import sheet.AnimatedStateFactory
import parking.ui.BottomSheetValue as SheetAnchor
import sheet.rememberSheetState

@Composable
internal fun LinkAccountBottomSheet(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onLinkAccountComplete: () -> Unit,
    startDestination: ParkingSubDestinations,
) {
    // The sheet state is created at Expanded, so the sheet starts fully open.
    val stateHolder = SheetAnchor.Expanded
    // remember keeps a single TripLambda across recompositions, so the anchors reference passed
    // below stays the same object.
    val launcher = remember { TripLambda(10) }
    val collectedState = AnimatedStateCollector.rememberBottomSheetState(
        rememberSheetState(stateHolder, anchors = launcher::invoke)
    )
    // This controller is passed both to NavBottomSheet and to the content's NavHost, so both
    // operate on the same back stack.
    val navController = rememberNavController()
    val bottomSheetTitle = LocaleStringResources.stringResourceLocale(R.string.common_parking)

    // The account-linking flow itself goes in sheetContent; the content slot receives the shared
    // lambda from LinkAccountSingletons.
    NavBottomSheet(
        modifier = modifier,
        navController = navController,
        onDismiss = onDismiss,
        title = bottomSheetTitle,
        sheetContent = {
            LinkAccountBottomSheetContent(
                onLinkAccountComplete = onLinkAccountComplete,
                navController = navController,
                startDestination = startDestination,
            )
        },
        scaffoldState = collectedState,
        content = LinkAccountSingletons.linkAccountLambda
    )
}

@Composable
internal fun LinkAccountBottomSheetContent(
    modifier: Modifier = Modifier,
    onLinkAccountComplete: () -> Unit,
    navController: NavHostController,
    startDestination: ParkingSubDestinations,
) {
    // These view models are resolved outside the NavHost and passed into the graph builder, so
    // every destination it builds shares these same instances.
    val viewModel = hiltViewModel<ParkingBottomSheetViewModel>()
    val activateViewModel = hiltViewModel<Activate4411ViewModel>()
    val confirmation4411ViewModel = hiltViewModel<ConfirmationDialogViewModel>()
    val licensePlate4411ViewModel = hiltViewModel<PaymentMethod4411ViewModel>()
    val addAccount4411ViewModel = hiltViewModel<LicensePlate4411ViewModel>()
    val paddingInsets = DimensLocals.LocalDimens.current.padding.medium

    // When the start destination is the only entry this is false and the BackHandler below is
    // disabled, leaving system back to other handlers.
    val hasPreviousBackStackEntry = navController.previousBackStackEntry != null
    // Keyed on the controller, so the back callback is rebuilt only if the controller changes.
    val onBackLambda = remember(navController) {
        NavigateAction(navController, 0)
    }

    BackHandler(hasPreviousBackStackEntry, onBackLambda::invoke)

    // The builder is remembered against every value it captures, so a change to any of them, such
    // as a new medium padding from the theme, gives NavHost a new builder.
    val graphBuilder = remember(
        onLinkAccountComplete,
        viewModel,
        navController,
        paddingInsets,
        activateViewModel,
        confirmation4411ViewModel,
        licensePlate4411ViewModel,
        addAccount4411ViewModel,
    ) {
        ParkingSubNavBuilder(
            onLinkAccountComplete,
            viewModel,
            navController,
            paddingInsets,
            activateViewModel,
            confirmation4411ViewModel,
            licensePlate4411ViewModel,
            addAccount4411ViewModel,
        )
    }

    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        builder = graphBuilder,
    )
}
