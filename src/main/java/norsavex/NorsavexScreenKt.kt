/*
 * Builds the norsavex screen around one nav controller whose current entry drives the rest. From
 * that entry it derives the top-bar title and a detail flag that is stored once in the view model.
 * The same entry also drives a back callback that is re-registered after every navigation. Errors
 * from the activate and license-plate view models feed one shared error dialog whose buttons call
 * dedicated action objects. navigateBack maps a back press to a destination-specific move, and
 * isDestination does every route check.
 */
@file:JvmName("NorsavexScreenKt")
package norsavex

import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import activities.NorsavexHistoryViewModel
import app.design.composables.DefaultFMXScaffold
import app.features.shared.Activate4411ViewModel
import app.features.shared.LicensePlate4411ViewModel
import app.features.shared.PaymentMethod4411ViewModel
import androidx.navigation.NavDestination.Companion.hasRoute
import app.callbacks5.NorsavexDestination
import app.dialogs5.ConfirmationDialogViewModel
import app.dialogs3.parkingErrorDialog
import nl.talririx.R
import nl.talririx.features.common4411.norsavex.NorsavexActivity
import app.ui2.findActivity

/**
 * Hosts the norsavex flow. It owns one nav controller, ties back presses to the activity's
 * dispatcher, shows a shared error dialog and wraps everything in the scaffold.
 */
@Composable
internal fun NorsavexScreen(
    modifier: Modifier = Modifier,
    norsavexViewModel: NorsavexHistoryViewModel,
    activate4411ViewModel: Activate4411ViewModel,
    paymentMethod4411ViewModel: PaymentMethod4411ViewModel,
    licensePlate4411ViewModel: LicensePlate4411ViewModel,
    confirmationDialogViewModel: ConfirmationDialogViewModel,
    isDark: Boolean,
    checkOnStart: Boolean,
    onClose: () -> Unit
) {
    val navController = rememberNavController()
    val backStackEntry = navController.currentBackStackEntryAsState()
    // Feeds the scaffold's visible flag, and each emission of the loading flow recomposes the
    // screen.
    val isLoading by norsavexViewModel.loadingFlow.collectAsState()

    // Read as a plain property, not as state, so it is the entry below the current one as of this
    // recomposition; it is only handed to the top bar.
    val previousBackStackEntry = navController.previousBackStackEntry
    val context = LocalContext.current
    // Remembered once. It is null when the context's activity is not a NorsavexActivity, and then
    // no back callback is ever registered.
    val dispatcher = remember { (context.findActivity() as? NorsavexActivity)?.onBackPressedDispatcher }

    val activateErrorState = activate4411ViewModel.errorFlow.collectAsState()
    val licensePlateErrorState = licensePlate4411ViewModel.errorFlow.collectAsState()

    // Saved state keeps this flag across configuration changes; it starts false and is shared with
    // the start effect as a mutable holder.
    val isOnboarded = rememberSaveable { mutableStateOf(false) }

    // Receives the State object rather than its value, so later reads through it see the current
    // entry instead of the one present when the handler was created.
    val backPressHandler = remember {
        BackPressHandler(navController, onClose, backStackEntry)
    }

    // Keyed on the current entry, so each navigation disposes the old callback and adds a fresh
    // one. Re-adding keeps it the most recently added callback on the dispatcher, which is the one
    // the dispatcher calls first.
    DisposableEffect(backStackEntry.value) {
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPressHandler.handleOnBackPressed()
            }
        }
        dispatcher?.addCallback(onBackPressedCallback)
        onDispose { onBackPressedCallback.remove() }
    }

    // The Unit key starts this effect once when the screen enters composition; recompositions
    // never restart it.
    LaunchedEffect(Unit) {
        NorsavexScreenEffect(checkOnStart, paymentMethod4411ViewModel, isOnboarded, navController)
    }

    // Example: if the first composed entry is DetailDestination, the flag becomes true. Later
    // navigation does not change it. A null entry at first composition yields false.
    val isDetail = backStackEntry.value.isDestination(NorsavexDestination.DetailDestination)
    // compareAndSet(null, …) writes only while the flag is still null, so only the first
    // composition's value is kept.
    norsavexViewModel.norsavexEnabled.compareAndSet(null, isDetail)

    // Recomputed only when the entry changes. The checks run in order and the first matching route
    // wins; any other entry, or a null entry, gets R.string.tol.
    val title = remember(backStackEntry.value) {
        mutableIntStateOf(
            if (backStackEntry.value.isDestination(NorsavexDestination.ListDestination)) {
                R.string.norsavex_home_history
            } else if (backStackEntry.value.isDestination(NorsavexDestination.SuccessDestination)) {
                R.string.license_plates_common
            } else if (backStackEntry.value.isDestination(NorsavexDestination.TutorialDestination)) {
                R.string.add_license_plate_action
            } else if (backStackEntry.value.isDestination(NorsavexDestination.SummaryDestination)) {
                R.string.common_payment_method
            } else if (backStackEntry.value.isDestination(NorsavexDestination.ErrorDestination)) {
                R.string.payment_method_edit
            } else {
                R.string.tol
            }
        )
    }

    // The activate error wins; the license-plate error is used only while the activate one is
    // null, and the result is null when neither has an error.
    val error = activateErrorState.value ?: licensePlateErrorState.value
    // Keyed only on the two view models, so the same dismiss handler survives changes of the
    // error.
    val actions = remember(activate4411ViewModel, licensePlate4411ViewModel) {
        ViewModelActionHandler(
            activate4411ViewModel,
            licensePlate4411ViewModel,
            0
        )
    }
    // The error is one of the keys, so each new error produces a new retry handler that captures
    // it.
    val errorActions = remember(
        error,
        activate4411ViewModel,
        context,
        confirmationDialogViewModel,
        paymentMethod4411ViewModel,
        navController,
        licensePlate4411ViewModel
    ) {
        Parking4411ErrorAction(
            error,
            activate4411ViewModel,
            context,
            confirmationDialogViewModel,
            paymentMethod4411ViewModel,
            navController,
            licensePlate4411ViewModel
        )
    }
    // Remembered per controller so the dialog gets a stable lambda; it pops one entry and ignores
    // whether the pop succeeded.
    val actionExit: () -> Unit = remember(navController) {
        { navController.popBackStack() }
    }
    parkingErrorDialog(
        onDismiss = actions::invoke,
        onRetry = errorActions::invoke,
        onEditPayment = actionExit,
        error = error
    )
    // Each recomposition of these slots constructs a new content object and invokes it at once.
    DefaultFMXScaffold(
        modifier = modifier.windowInsetsPadding(WindowInsets.safeDrawing),
        visible = isLoading,
        topBar = { NorsavexScreenContent(isDark, title, previousBackStackEntry, backStackEntry, navController, onClose)() },
        content = { NorsavexScreenContent2(context, navController, norsavexViewModel, confirmationDialogViewModel, activate4411ViewModel, licensePlate4411ViewModel, paymentMethod4411ViewModel)() }
    )
}

/**
 * The listed destinations jump to NorsavexEnabledDestination instead of popping, and back on
 * NorsavexEnabledDestination closes the screen. Any other destination navigates up.
 */
fun navigateBack(
    navController: NavHostController,
    onClose: () -> Unit,
    backStackEntry: State<NavBackStackEntry?>
) {
    // Branches are tried in order, and a null entry matches none of the route checks. The last
    // branch attempts a normal up navigation and closes the screen only when navigateUp returns
    // false, as on the start destination.
    when {
        backStackEntry.value.isDestination(NorsavexDestination.ReportDestination) -> {
            // Navigates forward rather than popping, so the current entry remains on the stack
            // below the enabled screen.
            navController.navigate(NorsavexDestination.NorsavexEnabledDestination)
        }
        backStackEntry.value.isDestination(NorsavexDestination.SuccessDestination) -> {
            navController.navigate(NorsavexDestination.NorsavexEnabledDestination)
        }
        backStackEntry.value.isDestination(NorsavexDestination.ConfirmDestination) -> {
            navController.navigate(NorsavexDestination.NorsavexEnabledDestination)
        }
        backStackEntry.value.isDestination(NorsavexDestination.SummaryDestination) -> {
            navController.navigate(NorsavexDestination.NorsavexEnabledDestination)
        }
        backStackEntry.value.isDestination(NorsavexDestination.ListDestination) -> {
            navController.navigate(NorsavexDestination.NorsavexEnabledDestination)
        }
        backStackEntry.value.isDestination(NorsavexDestination.NorsavexEnabledDestination) -> {
            onClose()
        }
        !navController.navigateUp() -> {
            onClose()
        }
    }
}

/** Whether the entry shows the given route of the norsavex graph. */
internal fun NavBackStackEntry?.isDestination(route: NorsavexDestination): Boolean = this?.destination?.hasRoute(route::class) == true
