package app.dialogs5

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.dialogs5.UnlockExtraDialogViewModel.UnlockExtraDialogContent

/**
 * Receives the same five values as the dialog body and passes them through unchanged.
 */
class UnlockExtraDialogWrapper(
    val context: Context,
    val enteredCode: MutableState<String>,
    val modifier: Modifier,
    val uiState: UnlockExtraDialogContent,
    val viewModel: UnlockExtraDialogViewModel,
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        // The dismiss handler is remembered per uiState and viewModel, so the Dialog keeps the
        // same callback across recompositions.
        val onDismissRequest: () -> Unit = remember(this.uiState, this.viewModel) {
            CloseActionHandler(this.uiState, this.viewModel) as () -> Unit
        }
        // Dialog calls onDismissRequest on a back press or a tap outside. Turning off the platform
        // default width lets the body's fillMaxWidth and padding set the width.
        Dialog(
            onDismissRequest,
            DialogProperties(usePlatformDefaultWidth = false),
        ) {
            UnlockExtraDialogContent2(this.context, this.enteredCode, this.modifier, this.uiState, this.viewModel)()
        }
    }
}
