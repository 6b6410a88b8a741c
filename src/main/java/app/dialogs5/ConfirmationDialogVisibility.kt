/*
 * Wraps the confirmation dialog for use inside an AnimatedVisibilityScope, so it can be shown by
 * an animated visibility block; the dialog body is ConfirmationDialogContent built from the stored
 * modifier, state and model.
 */
package app.dialogs5

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

class ConfirmationDialogVisibility(
    val modifier: Modifier,
    val state: ConfirmationDialogViewModel.ConfirmationDialogContent,
    val model: ConfirmationDialogViewModel
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The first argument is the dismiss request, which sends GO_BACK with the current state to
        // the model. usePlatformDefaultWidth = false lets the content set its own width.
        Dialog(
            { model.handleAction(state, ConfirmationDialogViewModel.ConfirmationDialogActions.GO_BACK) },
            DialogProperties(
                usePlatformDefaultWidth = false
            ),
            content = {
                ConfirmationDialogContent(
                    modifier,
                    state,
                    model
                )
            }
        )
    }
}
