package app.map2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import car.maprenderer.DeferredAction
import app.compose.wrappers2.AppTheme
import app.parking.ParkingSheetModel
import app.ui.callbacks.AddPaymentMethodToast
import app.theme.screenPadding

/**
 * Toont het content view van de ParkingBottomSheet.
 */
class ParkingBottomSheetContent(
    private val fragment: MapFragment,
    private val model: ParkingSheetModel,
    private val sheetState: State<ParkingSheetModel.SheetState>
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // sheetState.value is read when the callback fires, not when the toast is composed, so the
        // model gets the latest sheet state.
        AddPaymentMethodToast(
            modifier = Modifier.padding(horizontal = screenPadding(), vertical = AppTheme.dimensions().padding().vertical()),
            openAddPaymentMethodSheet = DeferredAction(fragment, 7),
            onSheetStateChanged = {
                model.updateSheetState(sheetState.value)
            }
        )
    }
}
