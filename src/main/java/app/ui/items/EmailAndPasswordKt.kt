package app.ui.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme2.DimensLocals.LocalDimens
import composables.texts.TextFieldType
import composables.texts.OutlinedTextFieldWithCheck as outlinedTextFieldWithCheck

/**
 * A composable function that allows the user to input an email address and password, with built-in
 * validation and error handling.
 *
 * @param modifier The [Modifier] to be applied to this composable.
 * @param emailLabelText The label to display for the email input field.
 * @param emailErrorText The error text to display if the email input is invalid.
 * @param passwordLabelText The label to display for the password input field.
 * @param onEmailChanged A function to be called whenever the email input changes.
 * @param onPasswordChanged A function to be called whenever the password input changes.
 */
@Composable
fun EmailAndPassword(
    modifier: Modifier,
    emailLabelText: String,
    emailErrorText: String,
    passwordLabelText: String,
    passwordState: @Composable () -> Unit,
    passwordTooltipContent: (@Composable () -> Unit)? = null,
    emailAndPasswordUIState: EmailAndPasswordUIState,
    onEmailChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onDoneAction: () -> Unit
) {
    // Read once here so the email field's Next action can move focus on to the password field.
    val focusManager = LocalFocusManager.current

    // fillMaxWidth is appended to the caller's modifier, so the column always spans the available
    // width.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.padding.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The email field must stay above the password field: Next moves focus Down, which reaches
        // the password field only because of this Column order. The contentType semantics let
        // autofill offer saved addresses.
        outlinedTextFieldWithCheck(
            Modifier.heightIn(min = 60.dp).semantics { contentType = ContentType.EmailAddress },
            emailAndPasswordUIState.email,
            emailLabelText,
            KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            KeyboardActions(
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                }
            ),
            emailAndPasswordUIState.showEmailError,
            emailAndPasswordUIState.showEmailCheckmark,
            { Text(text = emailErrorText) },
            onValueChange = onEmailChanged
        )
        // Done calls onDoneAction instead of moving focus, which ends the form. passwordState
        // fills the slot where the email field shows its error text.
        outlinedTextFieldWithCheck(
            Modifier.heightIn(min = 60.dp).semantics { contentType = ContentType.Password },
            emailAndPasswordUIState.password,
            passwordLabelText,
            KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            KeyboardActions(onDone = {
                onDoneAction()
            }),
            emailAndPasswordUIState.showPasswordError,
            emailAndPasswordUIState.showPasswordCheckmark,
            passwordState,
            passwordTooltipContent,
            inputType = TextFieldType.PASSWORD,
            onValueChange = onPasswordChanged
        )
    }
}
