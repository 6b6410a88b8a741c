/*
 * Wraps a Material 3 outlined text field as a single-line input whose label turns bold while
 * focused, whose trailing icon follows error, check, input type, focus and password visibility,
 * and whose text is masked for passwords until revealed. Typed text goes first into a local copy
 * and then to the caller's onValueChange, and a new value from the caller reseeds that copy. When
 * the caller gives no keyboard actions, Done passes the focus manager and keyboard controller to
 * queryActionHandler.
 */
package composables.texts

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import app.compose.wrappers2.AppTheme

@Composable
fun OutlinedTextFieldWithCheck(
    modifier: Modifier = Modifier,
    value: String,
    label: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done
    ),
    keyboardActions: KeyboardActions? = null,
    showError: Boolean = false,
    showCheck: Boolean,
    errorText: (@Composable () -> Unit)? = null,
    supportingText: (@Composable () -> Unit)? = null,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    inputType: TextFieldType = TextFieldType.TEXT,
    onValueChange: (String) -> Unit
) {
    // Passed to the trailing icon along with coreValue; while it is false, a PASSWORD field is
    // masked.
    val passwordVisible = remember { mutableStateOf(false) }
    // Seeded from value again whenever the caller passes a new one. Between those the field shows
    // this local copy, which changes only through typing.
    val coreValue = remember(value) { mutableStateOf(value) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val isFocused = source.collectIsFocusedAsState()
    val focusManager = LocalFocusManager.current
    // Reads focus from the same interaction source as isFocused, so a focused field gives Bold and
    // an unfocused one Medium, and the label lambda receives this weight.
    val weight by rememberUpdatedState(
        if (source.collectIsFocusedAsState().value) FontWeight.Bold else FontWeight.Medium
    )
    // The entered text is always Bold at the theme size, and only the label weight follows focus.
    // While showError is true, supportingText is replaced by errorText, even when errorText is
    // null.
    OutlinedTextField(
        value = coreValue.value,
        onValueChange = {
            coreValue.value = it
            onValueChange(it)
        },
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(),
        textStyle = TextStyle(
            fontSize = AppTheme.textSize,
            fontWeight = FontWeight.Bold
        ),
        label = ellipsizedTextLambda(label, weight),
        placeholder = placeholderLambda,
        trailingIcon =
        { OutlinedFieldTrailingIcon(showError, showCheck, inputType, isFocused, passwordVisible, coreValue)() },
        supportingText = if (showError) errorText else supportingText,
        isError = showError,
        visualTransformation = if (inputType == TextFieldType.PASSWORD && !passwordVisible.value) {
            // Masking happens only for PASSWORD with passwordVisible false; TEXT and other types,
            // or a revealed password, use VisualTransformation.None.
            PasswordVisualTransformation()
        } else {
            VisualTransformation.None
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions ?: KeyboardActions(onDone = { queryActionHandler(focusManager, keyboardController) }),
        singleLine = true,
        maxLines = 1,
        interactionSource = source,
        shape = RoundedCornerShape(AppTheme.textFieldCornerRadius)
    )
}
