package app.dialogs5

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

class EditUsernameDialogLambda(
    private val modifier: Modifier,
    private val state: EditUsernameViewModel.EditUsernameDialogState,
    private val viewModel: EditUsernameViewModel
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") animatedVisibilityScope: AnimatedVisibilityScope) {
        // Dismissing goes through submitUsername(false), so the close callback runs. Platform
        // default width is off, so the content sets its own width.
        Dialog(
            onDismissRequest = { viewModel.submitUsername(false) },
            properties = DialogProperties(usePlatformDefaultWidth = false),
            content = { EditUsernameDialogContent(modifier, state, viewModel) }
        )
    }
}
