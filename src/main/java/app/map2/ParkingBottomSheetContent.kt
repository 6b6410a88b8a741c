/*
 * Builds the parking sheet's content as a payment-method toast: a tap runs a DeferredAction for
 * the fragment, and a value change pushes the current sheet state back into the view model.
 */
package app.map2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import car.maprenderer.DeferredAction
import app.compose.wrappers2.AppTheme
import parking.ui.ParkingBottomSheetViewModel as ParkingSheetModel
import app.ui.callbacks.AddPaymentMethodToast
import app.theme.screenPadding

/**
 * Toont het content view van de ParkingBottomSheet.
 */
class ParkingBottomSheetContent(
    private val fragment: MapFragment,
    private val model: ParkingSheetModel,
    private val sheetState: State<ParkingSheetModel.SheetState2>
) {
    /**
     * As an extension on AnimatedVisibilityScope it can only be called inside an
     * animated-visibility content block.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // onValueChange ignores the new value and resends sheetState.value as read at that moment.
        AddPaymentMethodToast(
            modifier = Modifier.padding(horizontal = screenPadding(), vertical = AppTheme.dimensions().padding().vertical()),
            onClick = { DeferredAction(fragment, 7)() },
            onValueChange = {
                model.updateSheetState(sheetState.value)
            }
        )
    }
}
