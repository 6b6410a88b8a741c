/*
 * Shows the sound pack dialog as a full-screen Material 3 alert dialog, used as content that takes
 * an AnimatedVisibilityScope, and passes all its inputs on to ElbeNiaDialogContent2, which draws
 * the body.
 */
package app.elbenia

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.window.DialogProperties
import app.actions.ActionInvoker
import app.elbenia.ElbeNiaDialogViewModel.ElbeNiaDialogState
import nl.talririx.models.enums.SoundPacks

class ElbeNiaAlertContent(
    private val modifier: Modifier,
    private val viewModel: ElbeNiaDialogViewModel,
    private val painter: Painter?,
    private val elbeNia: SoundPacks,
    private val context: Context,
    private val uiState: State<ElbeNiaDialogState>,
    private val activity: Activity?
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        val dialogModifier =
            modifier.fillMaxSize()
        // Setting usePlatformDefaultWidth to false lets fillMaxSize take the whole window instead
        // of the platform's capped dialog width.
        val properties =
            DialogProperties(
                usePlatformDefaultWidth = false
            )
        // Dismissal by back press or outside tap goes to an ActionInvoker built on the view model,
        // not to closeView as the close button does.
        AlertDialog(
            onDismissRequest = ActionInvoker(viewModel, 10) as () -> Unit,
            modifier = dialogModifier,
            properties = properties,
            content = { ElbeNiaDialogContent2(painter, elbeNia, viewModel, context, uiState, activity)() }
        )
    }
}
