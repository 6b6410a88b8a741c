package app.popup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import settings.advanced.ActionHandler

/**
 * The sound-off dialog's content: the popup's three choices. A choice goes to the popup-event
 * handler (ActionHandler kind 1), which restarts the dialog's timeout and stores the speech
 * command state; closing the popup dismisses the dialog through its controller.
 */
@Composable
fun SoundOffDialogBody(dialog: SoundOffDialog) {
    val context = LocalContext.current
    val onEvent = remember(dialog, context) { ActionHandler(1, dialog, context) }
    showSoundOffPopup(
        context = context,
        onStateChanged = { state ->
            onEvent(
                when (state) {
                    SoundOffState.OFF -> PopupEvent.SOUND_OFF
                    SoundOffState.WARNING -> PopupEvent.SOUND_NOTIFICATION
                    SoundOffState.ON -> PopupEvent.SOUND_ON
                }
            )
        },
        onDismissDialog = { dialog.controller.dismiss() },
    )
}
