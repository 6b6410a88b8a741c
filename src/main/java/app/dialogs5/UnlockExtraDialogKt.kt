/*
 * Shows or hides the unlock dialog from the view model's state flow and checks the code the user
 * submits. The composable collects the flow, works out which content to show, and wraps the dialog
 * in AnimatedVisibility keyed on a Show event. submitCode compares the entered text with the view
 * model's text. On a match it runs the unlock callback. Otherwise it shows an error banner and
 * runs the close callback, and the dialog is hidden in both cases.
 */
@file:JvmName("UnlockExtraDialogKt")
package app.dialogs5

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.dialogs5.UnlockExtraDialogViewModel.UnlockExtraDialogContent
import app.dialogs5.UnlockExtraDialogViewModel.UnlockExtraDialogEvent
import app.dialogs5.UnlockExtraDialogViewModel.UnlockExtraDialogState
import app.ui.components.Banner
import app.util.getStringRes
import nl.talririx.R

@Composable
fun UnlockExtraDialog(
    modifier: Modifier.Companion,
    unlockExtraDialogViewModel: UnlockExtraDialogViewModel,
) {
    // The passed modifier is never used; it is replaced with Modifier below.
    val modifier: Modifier = Modifier
    val context: Context = LocalContext.current
    // collectAsState makes this composable recompose on every emission, so a Show or Hide event
    // switches the dialog right away.
    val state: UnlockExtraDialogState = unlockExtraDialogViewModel.stateFlow.collectAsState().value
    // The entered code is remembered here, above the dialog, so it outlives the dialog's own
    // composition and is shared with the field and the submit action.
    val enteredCode: MutableState<String> = remember { mutableStateOf("") }
    val event = state.state
    // A hidden dialog keeps its last content so the exit animation still has something to show
    val content: UnlockExtraDialogContent =
        if (event is UnlockExtraDialogEvent.Show) {
            event.unlockExtraDialogContent
        } else if (event is UnlockExtraDialogEvent.Hide) {
            // A Hide with no content, or any other event, falls back to a default content.
            event.unlockExtraDialogContent ?: UnlockExtraDialogContent()
        } else {
            UnlockExtraDialogContent()
        }
    // Only a Show event makes the dialog visible. Hide keeps the previous content while the exit
    // animation plays.
    AnimatedVisibility(event is UnlockExtraDialogEvent.Show) {
        UnlockExtraDialogWrapper(context, enteredCode, modifier, content, unlockExtraDialogViewModel)(this)
    }
}

fun submitCode(
    viewModel: UnlockExtraDialogViewModel,
    content: UnlockExtraDialogContent,
    context: Context,
    enteredCode: MutableState<String>,
) {
    // The comparison is exact and case-sensitive.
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
