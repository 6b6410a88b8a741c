/*
 * Builds the composable content of the auto start bottom sheet, wiring the dismiss callback
 * directly and the confirm callback through a remembered DeferredActionRunner.
 */
package app.bottomsheet2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.reports.ui.DeferredActionRunner

class AutoStartSheetLayout(
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val helper: AutoStartPermissionState
) {

    // Sheet content of the auto start bottom sheet.
    val content: @Composable ColumnScope.() -> Unit = {
        val rememberedValue1 = remember(onConfirm, helper) {
            // The runner is rebuilt only when onConfirm or helper changes, and is cast to () ->
            // Unit for the confirm slot.
            DeferredActionRunner(2, onConfirm, helper)
        }
        ActivateAutoStartBottomSheetContent(Modifier, onDismiss, rememberedValue1 as () -> Unit)
    }
}
