/*
 * Builds the map fragment's parking sheet, which is composed only while the main state is PARKING.
 * In that state it stores a nav controller on the fragment, lets back pop that controller's stack,
 * shows the payment app banner or toast area, hosts the parking destination graph, and reports
 * destination changes after a 400 ms wait. A shared error state, passed into the graph, drives an
 * exception dialog that is composed outside the PARKING check.
 */
package app.map2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.util.dpToPx
import kotlinx.coroutines.delay
import logging.log
import logging.LogCategory
import logging.LogProvider
import app.compose.wrappers2.FMXTheme
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.parking.domain.model.ParkingException
import nl.talririx.parking.domain.navigation.ParkingDestinations
import parking.banner.ParkingPaymentAppNotificationBanner
import app.dialogs3.parkingExceptionDialog as ParkingExceptionDialog
import parking.ui.ParkingBottomSheetViewModel
import payment.PaymentAppsHandler
import app.semantics.pxToDp
import kotlin.time.Duration.Companion.milliseconds

@Composable
internal fun ParkingSheetContent(fragment: MapFragment) = with(fragment) {
    val context = LocalContext.current
    val mainState = mainViewModel.state.collectAsStateWithLifecycle()
    val parkingViewModel: ParkingBottomSheetViewModel = hiltViewModel()
    val uiState by parkingViewModel.uiState.collectAsStateWithLifecycle()
    val destinations by parkingViewModel.destinations.collectAsStateWithLifecycle()
    // This is written to the fragment on every recomposition, so the fragment field holds the same
    // controller that the NavHost and BackHandler below use.
    composeNavController = rememberNavController()
    // Holds the parking exception to show; null means no dialog, and dismissing the dialog resets
    // it to null.
    val error = remember { mutableStateOf<ParkingException?>(null) }
    if (mainState.value is MainViewModel.State.PARKING) {
        // Recomputed only when destinations changes. A Main destination is copied with the parking
        // from the PARKING state, and any other destination is kept as is. A later change to
        // parking alone does not refresh it.
        val saveParkingDestination by remember(destinations) {
            var currentDest = destinations
            if (currentDest is ParkingDestinations.Main) {
                currentDest = currentDest.copy((mainState.value as MainViewModel.State.PARKING).parking)
            }
            mutableStateOf(currentDest)
        }

        // True only when there is an entry under the current one. In that case back pops within
        // the sheet; otherwise back is left to other handlers.
        val showBackHandler = composeNavController.previousBackStackEntry != null

        BackHandler(enabled = showBackHandler) {
            composeNavController.popBackStack()
        }

        val paymentAppUiState =
            PaymentAppsHandler.getInstance(context).state.collectAsStateWithLifecycle()
        // Keyed on Unit, so the observer starts once when this branch enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            observePaymentAppState(context, paymentAppUiState)
        }
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.TopCenter)
                    .offset { IntOffset(0, 4.dp.roundToPx()) },
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // Banner states draw a spacer and a banner, toast states draw the animated toast
                // column, and any other state adds nothing here.
                when (paymentAppUiState.value) {
                    is PaymentAppsHandler.PaymentAppState.Banner,
                    is PaymentAppsHandler.PaymentAppState.DetailedBanner -> {
                        // The height is topInsetPx converted to dp. With an inset of 0 or less, 24
                        // dp is turned into pixels and back, so the banner starts 24 dp down.
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                // Falls back to 24 when no top inset is known
                                .height(pxToDp(topInsetPx.let { if (it <= 0) 24.dpToPx() else it }))
                                .background(FMXTheme.colors.spacerBackground)
                        )
                        ParkingPaymentAppNotificationBanner(
                            modifier = Modifier,
                            paymentAppState = paymentAppUiState.value
                        )
                    }

                    PaymentAppsHandler.PaymentAppState.Toast,
                    PaymentAppsHandler.PaymentAppState.PendingToast -> {
                        Column(
                            modifier = Modifier.semantics { testTagsAsResourceId = true },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Shown only while the toast is neither dismissed nor suppressed. The
                            // slide lambdas return minus the full height, so the toast enters from
                            // above and leaves upward.
                            val paymentNotificationVisible =
                                with(uiState.paymentMethodToast) { !isDismissed && !isSuppressed }
                            AnimatedVisibility(
                                visible = paymentNotificationVisible,
                                enter = slideInVertically { -it },
                                exit = slideOutVertically { -it },
                                label = "AddPaymentMethodToast visibility"
                            ) {
                                ParkingBottomSheetContent(fragment, parkingViewModel, uiState)

                            }
                        }
                    }
                }
            }
        }
        // The graph starts at the raw destinations value, not at the saved copy with parking
        // filled in.
        NavHost(
            navController = composeNavController,
            startDestination = destinations,
        ) {
            getMainParkingDestination(
                fragment = fragment,
                context = context,
                viewModel = parkingViewModel,
                error = error,
                mainState = mainState
            )
        }
        // A change of saveParkingDestination cancels the pending run and restarts the 400 ms wait.
        // If two changes arrive 200 ms apart, only the second reaches parkingDestinationChange.
        LaunchedEffect(saveParkingDestination) {
            delay(400.milliseconds)
            parkingDestinationChange(
                saveParkingDestinations = saveParkingDestination,
                context = context,
                fragment = fragment,
            )
        }
    }

    if (error.value != null) {
        // trimMargin strips each line's indentation up to the bar, so the class name, message and
        // stack trace each begin a new log line.
        log(
            LogProvider.forCategory(LogCategory.PARKING),
            "Showing error dialog for exception: ${error.value?.javaClass?.simpleName}\n                            | ${error.value?.message}\n                            | ${error.value?.stackTraceToString()}\n                        ".trimMargin()
        )
        // The dialog offers no retry. Clearing the error on dismiss removes the dialog at the next
        // recomposition.
        ParkingExceptionDialog(
            exception = error.value,
            onDismiss = { error.value = null },
            onRetry = null
        )
    }
}
