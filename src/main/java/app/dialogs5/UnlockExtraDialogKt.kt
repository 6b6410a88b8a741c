@file:JvmName("UnlockExtraDialogKt")
package app.dialogs5

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.dialogs5.UnlockExtraDialogViewModel.UnlockExtraDialogContent
import app.dialogs5.UnlockExtraDialogViewModel.UnlockExtraDialogEvent
import app.dialogs5.UnlockExtraDialogViewModel.UnlockExtraDialogState
import app.ui.components.Banner
import app.util.getStringRes
import nl.talririx.R

@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
fun UnlockExtraDialog(
    modifier: Modifier.Companion,
    unlockExtraDialogViewModel: UnlockExtraDialogViewModel,
    composer: Composer,
    i: Int,
) {
    var modifier: Modifier.Companion = modifier
    val startRestartGroup: Composer = composer.startRestartGroup(-1936205308)
    // The modifier bits are always forced, because the passed modifier is never used; it is
    // replaced with Modifier below.
    var changedFlags: Int = i or 6
    if ((i and 0x30) == 0) {
        // 32 marks the view model as changed and 16 as unchanged, so this function is skipped only
        // when the same instance is passed again.
        changedFlags = changedFlags or if (startRestartGroup.changedInstance(unlockExtraDialogViewModel)) 32 else 16
    }
    if ((changedFlags and 0x13) == 18 && startRestartGroup.skipping) {
        startRestartGroup.skipToGroupEnd()
    } else {
        modifier = Modifier
        if (isTraceInProgress()) {
            traceEventStart(-1936205308, changedFlags, -1, "com.example.app.composables.dialogs.UnlockExtraDialog (UnlockExtraDialog.kt:53)")
        }
        val context: Context = startRestartGroup.consume(LocalContext)
        val state =
            unlockExtraDialogViewModel.stateFlow.collectAsState(null, startRestartGroup, 0, 1).value as UnlockExtraDialogState
        startRestartGroup.startReplaceGroup(-337585430)
        var rememberedValue: Any? = startRestartGroup.rememberedValue()
        // The entered code starts empty and is remembered across recompositions; plain remember
        // does not restore it after the activity is recreated.
        if (rememberedValue === Composer.Empty) {
            rememberedValue = mutableStateOf("")
            startRestartGroup.updateRememberedValue(rememberedValue)
        }
        val enteredCode = rememberedValue as MutableState<String>
        startRestartGroup.endReplaceGroup()
        val event = state.event
        // A hidden dialog keeps its last content so the exit animation still has something to show
        val content: UnlockExtraDialogContent =
            if (event is UnlockExtraDialogEvent.Show) {
                event.content
            } else if (event is UnlockExtraDialogEvent.Hide) {
                event.content ?: UnlockExtraDialogContent()
            } else {
                UnlockExtraDialogContent()
            }
        // The dialog is visible only for a Show event. A Hide event still provides content, so the
        // exit animation has something to draw.
        AnimatedVisibility(
            event is UnlockExtraDialogEvent.Show,
            null,
            null,
            null,
            null,
            rememberComposableLambda(
                599418412,
                true,
                UnlockExtraDialogWrapper(context, enteredCode, modifier, content, unlockExtraDialogViewModel),
                startRestartGroup,
                54,
            ),
            startRestartGroup,
            196608,
            30,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    // This registers how to run this function again with the same arguments when state it read
    // changes.
    val endRestartGroup: ScopeUpdateScope? = startRestartGroup.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(ComposableLambdaWrapper(modifier, unlockExtraDialogViewModel, i, 1))
    }
}

/**
 * The entered code must equal viewModel.text exactly, with no trimming or case folding. On a
 * match, the unlock callback runs. On a mismatch, an error banner is shown and the close callback
 * runs. In both cases the dialog is hidden, so retrying needs a new Show.
 */
fun submitCode(
    viewModel: UnlockExtraDialogViewModel,
    content: UnlockExtraDialogContent,
    context: Context,
    enteredCode: MutableState<String>,
) {
    if (enteredCode.value == viewModel.text) {
        val unlockCallback = content.unlockCallback
        if (unlockCallback != null) {
            unlockCallback.invoke()
        }
        viewModel.hideDialog()
    } else {
        Banner
            .Companion
            .getInstance(context)
            .show(Banner.Message(getStringRes(R.string.settings_extra_functions_incorrect, context)))
        val closeCallback = content.closeCallback
        if (closeCallback != null) {
            closeCallback.invoke()
        }
        viewModel.hideDialog()
    }
}
