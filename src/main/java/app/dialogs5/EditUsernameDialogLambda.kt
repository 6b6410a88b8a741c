/*
 * Shows the edit-username dialog as route content. The typed Composable invoke draws a full-width
 * Dialog around EditUsernameDialogContent. The untyped three-argument invoke casts its scope,
 * composer and change flags, then forwards them through the content lambda into that Composable.
 */
package app.dialogs5

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.navigation4.asRouteContent
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

class EditUsernameDialogLambda(
    private val modifier: Modifier,
    private val state: EditUsernameViewModel.EditUsernameDialogState,
    private val viewModel: EditUsernameViewModel
) : Function3<Any?, Any?, Any?, Any?> {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") animatedVisibilityScope: AnimatedVisibilityScope) {
        // Dismissing calls submitUsername(false), which runs the close path rather than saving.
        // Turning off the platform default width lets the content set its own width.
        Dialog(
            onDismissRequest = { viewModel.submitUsername(false) },
            properties = DialogProperties(usePlatformDefaultWidth = false),
            content = { EditUsernameDialogContent(modifier, state, viewModel) }
        )
    }

    /** The compiled lambda form that EditUsernameDialogKt hands to rememberComposableLambda: the scope, the composer and its change flags. */
    private val content: @Composable (AnimatedVisibilityScope) -> Unit = { this(it) }

    /**
     * Any argument that is not an AnimatedVisibilityScope, a Composer and an Int in that order
     * makes the cast throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        content.asRouteContent<(AnimatedVisibilityScope, Composer, Int) -> Unit>().invoke(scope as AnimatedVisibilityScope, composer as Composer, changed as Int)
}
