/*
 * Shows the parking data loading toast pushed down by a shared Dp offset, as the body of an
 * animated visibility block.
 */
package parking.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.parking.toast2.ParkingDataLoadingToast

class ParkingBottomSheetVisibilityContent(
    private val offset: State<Dp>,
) {
    @Composable
    operator fun invoke(
        visibilityScope: AnimatedVisibilityScope,
    ) {
        // Reading offset.value here makes the toast recompose whenever the offset changes.
        ParkingDataLoadingToast(
            modifier = Modifier.offset(y = offset.value)
        )
    }
}
