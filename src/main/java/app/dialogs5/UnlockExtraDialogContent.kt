/*
 * Shows a single-line numeric passcode field for unlocking one mute option. Typed text is written
 * into the MutableState passed in by the caller. Pressing Done sends the current text to the
 * MuteToggleAction unlock call that matches the option. The composable is an object so it can be
 * passed around as a plain composable function.
 */
package app.dialogs5

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.compose.wrappers2.appTheme
import app.dialogs5.MuteToggleAction.Option
import app.theme.fieldColor
import app.theme.screenPadding

class UnlockExtraDialogContent(
    private val context: Context,
    private val text: MutableState<String>,
    private val modifier: Modifier,
    private val action: Option,
    private val viewModel: MuteToggleAction,
    ) : @Composable () -> Unit {
    @Composable override fun invoke() {
        TextField(
            value = text.value,
            onValueChange = { text.value = it },
            modifier = modifier
                .padding(top = screenPadding())
                .fillMaxWidth(),
            placeholder = {
                UnlockExtra(action)
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Done
            ),
            keyboardActions = remember(viewModel, action, context){
                KeyboardActions(
                    onDone = {
                        when (action) {
                            Option.Mute -> viewModel.unlockTemporaryMute(
                                passcode = text.value,
                                context = context
                            )
                            Option.Mute24 -> viewModel.unlockMute24(
                                passcode = text.value,
                                context = context
                            )
                            Option.Mute24Weeks -> viewModel.unlockMute24Weeks(
                                passcode = text.value,
                                context = context
                            )
                            else -> {}
                        }
                    }
                )
            },
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedTextColor = appTheme().colors.textField.text,
                unfocusedTextColor = appTheme().colors.textField.text,
                focusedContainerColor = appTheme().colors.textField.background,
                unfocusedContainerColor = appTheme().colors.textField.background,
                focusedIndicatorColor = fieldColor(),
                unfocusedIndicatorColor = fieldColor(),
                cursorColor = fieldColor(),
                focusedPlaceholderColor = appTheme().colors.textField.placeholder,
                unfocusedPlaceholderColor = appTheme().colors.textField.placeholder,
            )
        )
    }
}
