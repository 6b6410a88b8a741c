package norsavex

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import activities.NorsavexHistoryViewModel
import app.dialogs5.ConfirmationDialogViewModel
import app.features.shared.Activate4411ViewModel
import app.features.shared.LicensePlate4411ViewModel
import app.features.shared.PaymentMethod4411ViewModel
import app.theme.ColorResources.LocalColors as LocalAppColors

/**
 * Holds the same dependencies as NorsavexNavGraph and forwards them unchanged when the graph is
 * built.
 */
class NorsavexScreenContent2 (

    val context: Context,
    // Dependencies
    val navHostController: androidx.navigation.NavHostController,
    // View models
    val norsavexViewModel: NorsavexHistoryViewModel,
    val confirmationDialogViewModel: ConfirmationDialogViewModel,
    val activate4411ViewModel: Activate4411ViewModel,
    val licensePlate4411ViewModel: LicensePlate4411ViewModel,
    val paymentMethod4411ViewModel: PaymentMethod4411ViewModel

) {

    // Hosts the norsavex navigation graph on the themed background
    @Composable
    operator fun invoke() {
        val modifier = Modifier.background(LocalAppColors.current.surfaceColors.container.background)
        // The start route comes from the view model. It must be one of the destination types
        // registered in NorsavexNavGraph, or NavHost cannot build the graph.
        val norsavexState = norsavexViewModel.norsavexState
        // Transition lambdas are remembered once, so a recomposition does not hand NavHost new
        // instances.
        NavHost(
            navController = navHostController,
            startDestination = norsavexState,
            modifier = modifier,
            enterTransition = remember { EnterTransitions(1) },
            exitTransition = remember { ExitTransitions(1) },
            popEnterTransition = remember { PopEnterTransitions(1) },
            popExitTransition = remember { NavHostPopExitTransition(0) },
            builder = remember(
                context,
                navHostController,
                norsavexViewModel,
                activate4411ViewModel,
                licensePlate4411ViewModel,
                paymentMethod4411ViewModel,
                confirmationDialogViewModel
            ) {
                // This is keyed on every dependency, so a new graph builder is created only when
                // one of them changes, not on each recomposition.
                NorsavexNavGraph(context, navHostController, norsavexViewModel, confirmationDialogViewModel, activate4411ViewModel, licensePlate4411ViewModel, paymentMethod4411ViewModel)
            }
        )
    }
}
