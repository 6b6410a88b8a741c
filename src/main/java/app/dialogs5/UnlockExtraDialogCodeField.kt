/*
 * A composable function object. Each invoke() draws one single-line text field, reading its text
 * from enteredCode and writing every edit back to it. The field uses a number-password keyboard,
 * so input is digits and is masked. Text, container and placeholder colours come from the theme's
 * input-field colours. Indicator and cursor colours come from fieldColor(). The field sits
 * screenPadding() below whatever precedes it.
 */
package app.dialogs5

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.compose.wrappers2.appTheme
import app.dialogs5.UnlockExtraDialogViewModel.UnlockExtraDialogContent
import app.theme.fieldColor
import app.theme.screenPadding

/**
 * The unlock dialog's code field: the caller's enteredCode holds the typed code, the dialog's
 * emptyText shows while it is empty, and the keyboard's Done submits the code (as the submit
 * button does).
 */
class UnlockExtraDialogCodeField(
    private val context: Context,
    private val enteredCode: MutableState<String>,
    private val modifier: Modifier,
    private val uiState: UnlockExtraDialogContent,
    private val viewModel: UnlockExtraDialogViewModel,
) : @Composable () -> Unit {
    /**
     * Reading enteredCode.value here ties this field to that state, so each keystroke recomposes
     * it.
     */
    @Composable override fun invoke() {
        TextField(
            value = enteredCode.value,
            onValueChange = { enteredCode.value = it },
            modifier = modifier
                .padding(top = screenPadding())
                .fillMaxWidth(),
            placeholder = { Text(uiState.emptyText) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Done
            ),
            keyboardActions = remember(viewModel, uiState, context) {
                // The handler is kept across recompositions and rebuilt only when viewModel,
                // uiState or context changes. It receives the enteredCode holder itself rather
                // than the text as it was when the handler was remembered.
                KeyboardActions(onDone = KeyboardActionHandler(viewModel, uiState, context, enteredCode))
            },
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedTextColor = appTheme().colors.inputField.text,
                unfocusedTextColor = appTheme().colors.inputField.text,
                focusedContainerColor = appTheme().colors.inputField.container,
                unfocusedContainerColor = appTheme().colors.inputField.container,
                focusedIndicatorColor = fieldColor(),
                unfocusedIndicatorColor = fieldColor(),
                cursorColor = fieldColor(),
                focusedPlaceholderColor = appTheme().colors.inputField.placeholder,
                unfocusedPlaceholderColor = appTheme().colors.inputField.placeholder,
            )
        )
    }
}
