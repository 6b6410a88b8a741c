/*
 * Exposes the app icon sheet as a ColumnScope composable that passes every argument unchanged to
 * AppIconSheetContent, adding only a bare Modifier.
 */
package app.bottomsheet2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dialogs5.ConfirmationDialogViewModel

@Composable
fun ColumnScope.AppIconSheetLayout(
    sheetState: ModalBottomSheetState,
    content: AppIconViewModel,
    scope: ConfirmationDialogViewModel,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    AppIconSheetContent(Modifier, sheetState, content, scope, onDismiss, onConfirm)
}
