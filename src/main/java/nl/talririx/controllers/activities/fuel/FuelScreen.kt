/*
 * Builds the fuel map screen: a bottom sheet over a full-size map, with a location button and a
 * floating button on top. It collects location, stations, UI state and the selected fuel type from
 * the FuelViewModel and hands them to the sheet content, drag handle, map and buttons. The current
 * FuelSheetState sets the sheet's peek height, plus the navigation bar inset. Map callbacks write
 * back into the view model. A pin click first stores the camera in the shared cameraPositionState
 * through updateTarget, then selects the station.
 */
package nl.talririx.controllers.activities.fuel

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.State
import app.model.levels.FuelType
import app.pro.navigation.ProPricingCallbacks
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelLazy
import app.compose.wrappers.FuelMap as fuelMap
import kotlinx.coroutines.launch
import app.fuel.CameraPosition2
import app.map.controller.MapController
import nl.talririx.fmcore.models.data.Target
import mapoverlay.OverlayManager
import transitions.defaultEnterTransition
import transitions.defaultExitTransition
import app.ui2.UiUtils

@Composable
fun FuelScreen(
    viewModel: ViewModelLazy<*>,
    activity: FuelActivity,
) {

    Surface(
        color = MaterialTheme.colorScheme.background.copy(alpha = 0.8f),
    ) {
        // Each read casts the lazily created view model to FuelViewModel. The first access to
        // value creates it.
        val locationState by (viewModel.value as FuelViewModel).locationFlow.collectAsState()

        val stations by (viewModel.value as FuelViewModel).stationsState.collectAsState()

        val uiState by (viewModel.value as FuelViewModel).uiStateFlow.collectAsState()

        // The initial value is null, so fuelTypeState.value is null until selectedBrandFlow emits.
        // The same State is later passed on as State<FuelType>.
        val fuelTypeState = (viewModel.value as FuelViewModel).selectedBrandFlow.collectAsState(null)

        val coroutineScope = rememberCoroutineScope()

        // Rejecting Hidden and skipping the hidden state leaves the sheet only PartiallyExpanded
        // or Expanded. It starts partially expanded.
        val sheetState = androidx.compose.material3.rememberStandardBottomSheetState(
                initialValue = SheetValue.PartiallyExpanded,
                confirmValueChange = { it != SheetValue.Hidden },
                skipHiddenState = true,
        )
        val bottomSheetScaffoldState = androidx.compose.material3.rememberBottomSheetScaffoldState(
                bottomSheetState = sheetState,
        )

        val bottomSheetState = bottomSheetScaffoldState.bottomSheetState

        val context: Context = LocalContext.current
        // remember keeps one MapController for the life of this composition. It is not rebuilt on
        // recomposition, even if the context changes.
        val mapController = remember { MapController(context, OverlayManager.OverlayConfiguration.DEFAULT) }

        // Shared camera state: updateTarget writes it and FuelSheetContent receives it.
        val cameraPositionState = remember { mutableStateOf(CameraPosition2()) }

        // Window insets are null until the view is attached, and then the padding falls back to
        // 0dp. Pixels are converted with the current density, so a 126px bar at density 2.625
        // becomes 48dp.
        val navigationBarPadding = with(LocalDensity.current) {
            val windowInsets = ViewCompat.getRootWindowInsets(LocalView.current)
            val bottomInset = windowInsets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
            bottomInset.toDp()
        }

        // The peek height animates whenever uiState changes. With a 48dp bar, Details gives 320 +
        // 48 = 368dp. A FuelStationList of two stations gives 250 + 48 = 298dp, and one of a
        // single station gives 170 + 48 = 218dp.
        val sheetPeekHeight by animateDpAsState(
                targetValue = uiState.peekHeight + navigationBarPadding,
                label = "bottomSheet peek height",
        )

        // The fab is hidden while the sheet is expanded, unless the sheet itself is hidden
        val fabVisible = uiState !is FuelSheetState.Expanded || bottomSheetState.currentValue == SheetValue.Hidden

        // This effect restarts on every new uiState. It hands the sheet state a fresh MutableState
        // holding that value.
        LaunchedEffect(uiState) {
            bottomSheetState.FuelSheetExpander(mutableStateOf(uiState))
        }

        // The DisposableEffectResult built from the controller is disposed when this screen leaves
        // composition or the controller's context changes.
        DisposableEffect(mapController.context) {
            ProPricingCallbacks(mapController, 4)(null) as DisposableEffectResult
        }

        // The rememberUpdatedState wrappers give the sheet and drag handle State objects that
        // always hold the latest stations, uiState and peek height. Lambdas built once inside them
        // still read current values.
        BottomSheetScaffold(
                sheetContent = {
                    FuelSheetContent(
                            activity,
                            viewModel,
                            rememberUpdatedState(stations),
                            coroutineScope,
                            mapController,
                            bottomSheetState,
                            context,
                            rememberUpdatedState(uiState),
                            fuelTypeState as State<FuelType>,
                            rememberUpdatedState(sheetPeekHeight),
                            cameraPositionState,
                    )(this)
                },
                scaffoldState = bottomSheetScaffoldState,
                sheetPeekHeight = sheetPeekHeight,
                topBar = { FuelScreenContent(activity).invoke(currentComposer, 0) },
                sheetShape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
                sheetTonalElevation = 0.dp,
                sheetDragHandle = { SheetDragHandle(rememberUpdatedState(uiState))() },
        ) {
            Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .fillMaxSize(),
            ) {
                // The map gets the possibly still-null fuel type directly. Its callbacks are the
                // only path from map events back into the view model.
                fuelMap(
                        fuelType = fuelTypeState.value,
                        mapController = mapController,
                        onFuelStationPinClicked = { station ->
                            coroutineScope.launch { bottomSheetState.partialExpand() }
                            updateTarget(mapController, cameraPositionState)
                            (viewModel.value as FuelViewModel).selectStation(station)
                        },
                        onFuelStationViewPortChanged = { stations ->
                            (viewModel.value as FuelViewModel).updateStationList(stations)
                        },
                        onRenderDistanceExceeded = {
                            (viewModel.value as FuelViewModel).updateState(FuelSheetState.RenderDistanceExceeded)
                        },
                )
                // The location button is shown only once a location is known. It sits 64dp above
                // the bottom edge, centred.
                Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 64.dp),
                        content = {
                            AnimatedVisibility(
                                    visible = locationState != null,
                                    enter = defaultEnterTransition(),
                                    exit = defaultExitTransition(),
                            ) {
                                MyLocationButton(locationState, mapController)
                            }
                        },
                )
                // Padding by the animated peek height keeps the button just above the sheet's
                // visible part as it grows or shrinks.
                AnimatedVisibility(
                        visible = fabVisible,
                        enter = slideInVertically(),
                        exit = slideOutVertically(),
                        content = {
                            FuelFabContent(
                                    coroutineScope = coroutineScope,
                                    sheetState = bottomSheetState,
                                    viewModel = viewModel,
                                    fuelTypeState = fuelTypeState as State<FuelType>,
                            )(this)
                        },
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(bottom = sheetPeekHeight),
                )
            }
        }
    }
}

/**
 * Leaves cameraPositionState unchanged when the controller has no camera position yet. Otherwise
 * it replaces the state with the current camera target and zoom. The bottom padding is 320dp
 * converted to pixels, the same 320 as the Details peek height.
 */
fun updateTarget(
        mapController: MapController,
        cameraPositionState: MutableState<CameraPosition2>,
) {

    // The early return means a pin click before the camera exists keeps the previous
    // CameraPosition2.
    val cameraLatLng = mapController.cameraLatLng ?: return

    cameraPositionState.value = CameraPosition2(
            target = Target(
                    lat = cameraLatLng.latitude,
                    lng = cameraLatLng.longitude,
            ),
            zoomLevel = mapController.zoom,
            paddingBottom = UiUtils.dpToPx(320).toDouble()
    )
}
