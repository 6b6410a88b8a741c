/*
 * Fills the fuel bottom sheet's column by calling FuelBottomSheetContent. It passes the current
 * sheet UI state, the selected fuel type, the station list and the peek height, all read from
 * State holders. It also passes one callback for each user action. Each callback is a handler
 * object wrapped in remember, so it survives recomposition and is rebuilt only when one of its
 * listed keys changes.
 */
package nl.talririx.controllers.activities.fuel

import activitycallbacks.ActivityFunction
import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModelLazy
import app.callbacks5.MultiActionFunction
import app.fuel.CameraPosition2
import app.fuel.FuelResultObserver
import app.fuel.FuelSheetLauncher
import app.fuel.FuelStationSheetHandler
import app.model.fuel.FuelStation
import app.model.levels.FuelType
import kotlinx.coroutines.CoroutineScope
import app.map.controller.MapController
import app.compose.wrappers.FuelBottomSheetContent

class FuelSheetContent(
    private val activity: FuelActivity,
    private val viewModel: ViewModelLazy<*>,
    private val stationsState: State<List<FuelStation>>,
    private val coroutineScope: CoroutineScope,
    private val fuelActions: MapController,
    private val sheetState: SheetState,
    private val context: Context,
    private val uiState: State<FuelSheetState>,
    private val fuelTypeState: State<FuelType>,
    private val sheetPeekHeight: State<Dp>,
    private val selectedStationState: MutableState<CameraPosition2>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        FuelBottomSheetContent(
            uiState = uiState.value,
            onStartRouteActivity = remember(activity) { ActivityFunction(activity, 4) },
            onClose = remember(activity, viewModel, stationsState) {
                // At runtime this cast only checks that the handler is a one-argument function,
                // because generic type parameters are erased.
                FuelResultObserver(activity, viewModel, stationsState) as (FuelType?) -> Unit
            },
            onFuelStationClicked = remember(coroutineScope, fuelActions, sheetState, viewModel) {
                // The cast to ViewModelLazy<FuelViewModel> is unchecked, since the type argument
                // is erased. The handler receives the MutableState object itself, so it can write
                // the selected camera position back to state shared with the caller.
                FuelStationSheetHandler(coroutineScope, sheetState, fuelActions, selectedStationState, viewModel as ViewModelLazy<FuelViewModel>)
            },
            onFuelTypeSelected = remember(viewModel) { MultiActionFunction(viewModel, 6) as (FuelType?) -> Unit },
            onDetailsClosed = remember(coroutineScope, fuelActions, sheetState, viewModel, stationsState) {
                FuelSheetLauncher(coroutineScope, sheetState, selectedStationState, fuelActions, viewModel, stationsState) as () -> Unit
            },
            selectedFuelType = fuelTypeState.value,
            fuelStations = stationsState.value,
            context = context,
            peekHeight = sheetPeekHeight.value
        )
    }
}
