/*
 * Launches a coroutine on the given scope that first calls close on the report view model and then
 * hides the modal bottom sheet, in that order.
 */
package app.bottomsheet2

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeviceSettingsReportSheetCoroutine(
    private val scope: CoroutineScope,
    private val onReport: DeviceSettingsReportViewModel,
    private val sheetState: ModalBottomSheetState
) {

    fun run() {
        scope.launch {
            onReport.close()
            sheetState.hide()
        }
    }
}
