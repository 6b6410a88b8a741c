package app.dialogs5

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.dialogs5.UnlockExtraDialogViewModel.UnlockExtraDialogContent

/**
 * Content for the AnimatedVisibility in UnlockExtraDialog. It shows the dialog body inside a
 * Dialog window.
 */
class UnlockExtraDialogWrapper(
    val context: Context,
    val enteredCode: MutableState<String>,
    val modifier: Modifier,
    val uiState: UnlockExtraDialogContent,
    val viewModel: UnlockExtraDialogViewModel,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        i: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(599418412, i, -1, "com.example.app.composables.dialogs.UnlockExtraDialog.<anonymous> (UnlockExtraDialog.kt:82)")
        }
        composer.startReplaceGroup(-338664037)
        // The dismiss handler for back presses and outside taps is remembered and rebuilt only
        // when uiState or the view model changes.
        val changed = composer.changed(this.uiState) or composer.changedInstance(this.viewModel)
        var rememberedValue = composer.rememberedValue()
        if (changed || rememberedValue === Composer.Empty) {
            rememberedValue = CloseActionHandler(this.uiState, this.viewModel)
            composer.updateRememberedValue(rememberedValue)
        }
        val onDismissRequest = rememberedValue as () -> Unit
        composer.endReplaceGroup()
        // Turning off the platform default width lets the body's own horizontal padding set the
        // dialog width.
        Dialog(
            onDismissRequest,
            DialogProperties(usePlatformDefaultWidth = false),
            rememberComposableLambda(
                -262948299,
                true,
                UnlockExtraDialogContent2(this.context, this.enteredCode, this.modifier, this.uiState, this.viewModel),
                composer,
                54,
            ),
            composer,
            432,
            0,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
