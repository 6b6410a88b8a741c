/*
 * Supplies the composable content for the parking main destination: it reads the back stack
 * entry's arguments, collects view-model state, builds a bottom sheet state and hands that state
 * plus callbacks to parkingBottomSheet. Two remembered flags tie the sheet together:
 * modalStateExpanded records whether the sheet is off Collapsed and decides whether Collapsed is
 * an allowed target, while modalStateReverseAnimation is set by collapseSheet and cleared once the
 * sheet reports Collapsed. Effects collapse the sheet when the main state turns PARKING or a
 * collapse event of true arrives, and move the camera on each screen change. Callbacks run their
 * work in the composition's coroutine scope.
 */
package parking.ui

import android.content.Context
import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.serialization.decodeArguments
import sheet.BottomSheetState
import sheet.rememberBottomSheetState
import sheet.rememberSheetState
import app.map2.AnimateCameraToTargetsHandler
import app.map2.ParkingBackNavigation
import kotlinx.coroutines.launch
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.parking.domain.navigation.ParkingDestinations
import overlays.parking.ParkingPinOverlay
import app.design.composables.isLandscape
import app.navigation5.ParkingFaqLauncher
import app.callbacks5.NavigationAction2
import app.callbacks5.NavBackActionDispatch
import app.debugmenu.AccountActions
import app.ui2.openInvoices

/**
 * Implements the composable function type itself, so an instance can be passed wherever a
 * composable taking an AnimatedContentScope and a NavBackStackEntry is expected.
 */
internal class ParkingNavGraphEntry(
    private val viewModel: ParkingBottomSheetViewModel,
    private val mainViewModel: MainViewModel,
    private val repository: AnimateCameraToTargetsHandler,
    private val coroutineScope: ParkingPinOverlay,
    private val navController: NavHostController,
    private val sheetActions: ParkingBackNavigation,
    private val context: Context,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        owner: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // A destination without arguments falls back to an empty Bundle, so decoding below never
        // sees null.
        val parkingDestinationArgs: Bundle = backStackEntry.arguments ?: Bundle()
        // Maps each declared argument name to its NavType, the form decodeArguments needs to read
        // the Bundle.
        val argTypeMap = backStackEntry.destination.arguments.mapValues { entry -> entry.value.type }
        ParkingDestinations.Main.serializer().decodeArguments(parkingDestinationArgs, argTypeMap)
        val keyboardController = LocalSoftwareKeyboardController.current
        val stateFlow = viewModel.state.collectAsStateWithLifecycle()
        val state = mainViewModel.collapseEvent.observeAsState()
        val chargingState = mainViewModel.mainState.collectAsStateWithLifecycle()
        val coroutineScopeData = rememberCoroutineScope()
        // True in landscape; onSheetValueChange uses it to skip hiding the keyboard there.
        val windowState = isLandscape()
        // Starts true, so a first request to collapse is allowed by targets before any value
        // change has been reported.
        val modalStateExpanded = remember { mutableStateOf(true) }
        val modalStateReverseAnimation = remember { mutableStateOf(false) }
        val parkingState = mainViewModel.sheetToggle.collectAsStateWithLifecycle()
        // Accepts every non-Collapsed target, and Collapsed only while the sheet is expanded; for
        // example Collapsed gives true while modalStateExpanded is true and false once it is
        // false.
        val targets = { newTarget: BottomSheetValue ->
            newTarget != BottomSheetValue.Collapsed || modalStateExpanded.value
        }
        // On reaching Collapsed the keyboard is hidden (portrait only) and the reverse flag set by
        // collapseSheet is cleared; any other value marks the sheet expanded again.
        val onSheetValueChange = { _: BottomSheetValue, newValue: BottomSheetValue ->
            if (newValue == BottomSheetValue.Collapsed) {
                if (!windowState) {
                    keyboardController?.hide()
                }
                modalStateReverseAnimation.value = false
            }
            modalStateExpanded.value = newValue != BottomSheetValue.Collapsed
        }
        val sheetState = rememberSheetState(BottomSheetValue.Initial, targets, onSheetValueChange)
        val bottomSheetData = rememberBottomSheetState(sheetState)
        val state1 = stateFlow.value.screen
        // Keyed on the screen, so the camera animation restarts on each screen change and is given
        // the whole current state.
        LaunchedEffect(state1) {
            repository.animateToTargets(viewModel, stateFlow.value, coroutineScope)
        }
        val navState = chargingState.value
        LaunchedEffect(navState) {
            // Reads the current value inside the effect; only a PARKING main state collapses the
            // sheet.
            if (chargingState.value is MainViewModel.State.PARKING) {
                collapseSheet(bottomSheetData, modalStateReverseAnimation)
            }
        }
        val chargerData = state.value
        LaunchedEffect(chargerData) {
            // Null and false collapse events do nothing; only true collapses the sheet.
            if (state.value == true) {
                collapseSheet(bottomSheetData, modalStateReverseAnimation)
            }
        }
        LaunchedEffect(Unit) {
            // Keyed on Unit, so the reset runs once when this content first enters composition.
            mainViewModel.reset()
        }
        val parkingSession = chargingState.value is MainViewModel.State.PARKING
        val sheetState2 = stateFlow.value
        val setStateRef = viewModel::setState
        val toggle = parkingState.value
        val alpha: () -> Unit = {
            coroutineScopeData.launch {
                collapseSheet(bottomSheetData, modalStateReverseAnimation)
                sheetActions.onBack()
            }
        }
        val popBackStack: (String) -> Unit = { query ->
            coroutineScopeData.launch {
                searchZoneCode(viewModel, query)
            }
        }
        val popBackStackRef: (BottomSheetValue) -> Unit = { target ->
            coroutineScopeData.launch {
                // Collapsed goes through collapseSheet so the reverse flag is set; any other
                // target animates directly.
                if (target == BottomSheetValue.Collapsed) {
                    collapseSheet(bottomSheetData, modalStateReverseAnimation)
                } else {
                    sheetState.animateTo(target)
                }
            }
        }
        // The license plates and payment method items open their management routes (AccountActions kind 9,
        // NavBackActionDispatch's PaymentMethodManagement).
        val navigate: () -> Unit = {
            AccountActions(navController, 9)()
        }
        val navigateForward: () -> Unit = {
            NavBackActionDispatch(navController, 2)()
        }
        val startActivity: () -> Unit = {
            context.openInvoices()
        }
        // The history item opens the parking history (NavigationAction2's History route).
        val addLocation: () -> Unit = {
            NavigationAction2(navController, 2)()
        }
        val parkingInputOpen: () -> Unit = {
            ParkingFaqLauncher(context, 1)()
        }
        // Every callback built above is passed here along with the current sheet state, the
        // PARKING flag, the toggle value and the bottom sheet state.
        parkingBottomSheet(Modifier, sheetState2, navController, alpha, popBackStack, popBackStackRef,
            navigate, navigateForward, startActivity, setStateRef, parkingSession, addLocation, parkingInputOpen,
            toggle, bottomSheetData)
    }

    companion object {
        // Marks the collapse as running before animating the sheet down
        suspend fun collapseSheet(
            bottomSheetState: BottomSheetState<BottomSheetValue>,
            modalStateReverseAnimation: MutableState<Boolean>,
        ) {
            // The flag stays true until onSheetValueChange sees Collapsed and resets it to false.
            modalStateReverseAnimation.value = true
            bottomSheetState.state.animateTo(BottomSheetValue.Collapsed)
        }
    }
}
