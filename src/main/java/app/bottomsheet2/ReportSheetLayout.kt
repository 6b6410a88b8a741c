/*
 * Places the device settings report sheet content inside a column and hands it the sheet state and
 * the report view model.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)

package app.bottomsheet2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class ReportSheetLayout(val sheetState: ModalBottomSheetState, val content: DeviceSettingsReportViewModel) {
    @Composable
    fun ColumnScope.Content() {
        // remember keeps one dismiss callback across recompositions, so a new ReportTypeLambda is
        // not built and passed down on every recomposition.
        val onDismiss = remember { ReportTypeLambda(0) as () -> Unit }
        DeviceSettingsReportBottomSheetContent(Modifier, onDismiss, sheetState, content)
    }
}
