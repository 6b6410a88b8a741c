/*
 * Static composable lambdas for a drag-handle preview and a padding preview, each created once.
 */
package parking.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

object ParkingHistoryBottomSheetSingletons {
    @JvmField
    val sheetPreview: @Composable () -> Unit = { TransparentColorPreview() }

    /**
     * Passes the padding values supplied by the caller straight through to PaddingValuesPreview.
     */
    @JvmField
    val paddingPreview: @Composable (PaddingValues) -> Unit = { it: PaddingValues -> PaddingValuesPreview(it) }
}
