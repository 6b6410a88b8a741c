/*
 * Bundles what the user-PIN bottom sheet needs, the dismiss and submit callbacks, the sheet state,
 * the PIN view model and the confirmation view model, and renders them as column-scoped content.
 */
package app.bottomsheet2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dialogs5.UserPinConfirmSelectionViewModel

internal class UserPinSheetContent2(
    private val onDismiss: () -> Unit,
    private val sheetState: ModalBottomSheetState,
    private val pinContent: UserPinViewModel,
    private val onSubmit: () -> Unit,
    private val stateHolder: UserPinConfirmSelectionViewModel
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun ColumnScope.invoke() {
        // The arguments are passed by position, so their order must match the composable's
        // parameter list.
        UserPinBottomSheetContent(
            Modifier,
            onDismiss,
            sheetState,
            pinContent,
            onSubmit,
            stateHolder
        )
    }
}
