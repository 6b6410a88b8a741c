/*
 * Parking details navigation destination: it reads the Details route from the back stack entry,
 * gets a Hilt view model, and collects its location, UI state, license plate and payment method
 * flows with lifecycle awareness. It registers exception, load, side and disposable effects, then
 * passes remembered callback objects and the collected values to ParkingDetailsRoute. The remember
 * keys decide when each callback or effect object is rebuilt. The parkingException state is shared
 * by the exception effect and the onStart action.
 */
package parking.ui

import app.debugmenu.AccountActions as AccountInfoNavigation
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.reports.ui.ActionLambda as DetailsBackAction
import errorhandling.ParkingExceptionEffect
import overlays.parking.ParkingPinOverlay
import app.map.controller.MapController
import nl.talririx.parking.domain.model.ParkingException
import nl.talririx.parking.domain.navigation.ParkingDestinations
import nl.talririx.services.parking.Parking4411Service
import app.callbacks5.MultiActionFunction
import app.callbacks5.NavBackActionDispatch as NavBackAction
import app.map2.AnimateCameraToTargetsHandler
import app.map2.ParkingBackNavigation
import reportnavigation.ReportAction
import app.solvotix.SolvotixLambda as CameraHandlerSideEffect
import app.callbacks.FragmentCallback
import parking.ui.NavHostEffect as MapOverlayDisposable
import parking.ui.SessionStartAction as ParkingDetailsFetchEffectHolder

/**
 * Being a composable function object, it can be passed wherever a composable
 * (AnimatedContentScope, NavBackStackEntry) -> Unit block is expected, with all collaborators
 * supplied through the constructor.
 */
internal class ParkingDetailsDestination(
    private val navigationEvents: MultiActionFunction,
    private val parkingScope: AnimateCameraToTargetsHandler,
    private val graphBuilder: MapController,
    private val sessionAdapter: ParkingPinOverlay,
    private val navController: NavHostController,
    private val zoneChecker: FragmentCallback,
    private val routeArgs: ParkingBottomSheetViewModel,
    private val appContext: Context,
    private val sessionFlow: ParkingBackNavigation,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        AnimatedContent: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val details =
            backStackEntry.toRoute<ParkingDestinations.Details>()

        // --- Haptic Feedback Setup ---
        val view = LocalView.current

        // This is assigned on every composition, and the same view is handed to the onStart action
        // below.
        view.isHapticFeedbackEnabled = true

        // Create a single coroutineScope for this composition.
        val coroutineScope = rememberCoroutineScope()

        val viewModel: ParkingDetailsViewModel = hiltViewModel()

        // Collect states from the ViewModel.
        val locationState =
            viewModel.location.collectAsStateWithLifecycle()
        // locationState above stays a State so that onStart can read its current value later;
        // these three are delegated and read as plain values.
        val uiStateState by
            viewModel.uiState.collectAsStateWithLifecycle()
        val licensePlateState by
            viewModel.licensePlateState.collectAsStateWithLifecycle()
        val paymentMethodState by
            viewModel.paymentMethodState.collectAsStateWithLifecycle()

        // Local state for parking service, exception, etc.
        val parkingService =
            remember {
                mutableStateOf<Parking4411Service>(
                    Parking4411Service.getInstance(appContext),
                )
            }
        // Keyed on the service instance, so the zone check runs once per service value and is not
        // refreshed on later recompositions.
        val isUserInParkingZone =
            remember(parkingService.value) { mutableStateOf(parkingService.value.isUserInParkingZone()) }

        // The State object itself goes to both ParkingExceptionEffect and onStart, so a value set
        // by one is seen by the other.
        val parkingException = remember {
            mutableStateOf<ParkingException?>(null)
        }

        // Keyed on the exception value, so each new exception disposes the previous effect and
        // starts it again; the effect object is rebuilt only when navigationEvents or viewModel
        // change.
        DisposableEffect(
            parkingException.value,
            remember(navigationEvents, viewModel) {
                ParkingExceptionEffect(parkingException, navigationEvents, 2, viewModel)
            },
        )

        // With a constant null key, the load starts once on entering composition, does not restart
        // on recomposition, and is cancelled when the destination leaves.
        LaunchedEffect(
            null,
            remember(viewModel) { ParkingLocationLoadEffect(viewModel, null) },
        )

        val currentParkingScope = parkingScope
        // SideEffect runs after every successful composition, so the remembered handler is invoked
        // each time, not only when it is rebuilt.
        SideEffect(
            remember(currentParkingScope) { CameraHandlerSideEffect(currentParkingScope, 6) } as () -> Unit,
        )

        // Keyed on Unit, so the overlay object is set up once and disposed on leaving; changes to
        // its four dependencies rebuild the remembered object but don't restart the effect.
        DisposableEffect(
            Unit,
            remember(graphBuilder, sessionAdapter, navController, zoneChecker) {
                MapOverlayDisposable(graphBuilder, navController, sessionAdapter, zoneChecker)
            },
        )

        // Render the ParkingDetailsRoute composable
        ParkingDetailsRoute(
            modifier = null,
            uiState = uiStateState,
            onBack = remember(navController, routeArgs, sessionAdapter) {
                DetailsBackAction(navController, routeArgs, 1, sessionAdapter)
            },
            onReport = remember(sessionAdapter, navController) {
                ReportAction(4, navController, sessionAdapter)
            },
            onStart = remember(viewModel, locationState, coroutineScope, appContext, view, sessionFlow) {
                // It receives State objects rather than their values, so it reads location and
                // exception as they are when it runs.
                ParkingDetailsFetchEffectHolder(
                    viewModel,
                    coroutineScope,
                    locationState,
                    parkingException,
                    appContext,
                    view,
                    sessionFlow,
                )
            },
            onNavToPredefined = navigationEvents,
            onNavBack = remember(navController) {
                NavBackAction(navController, 2)
            },
            navigateToAccountInfo = remember(navController) {
                AccountInfoNavigation(navController, 9)
            },
            destination = details,
            location = locationState.value,
            licensePlate = licensePlateState,
            paymentMethodType = paymentMethodState,
            isInParkingZone = isUserInParkingZone.value,
        )
    }
}
