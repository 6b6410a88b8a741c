package composables.texts

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/**
 * The SMS code field in source form (SmsCodeTextFieldKt.kt holds its compiled form, which stays
 * out): an invisible numeric text field of at most six characters, drawn as six code cells.
 */
@Composable
fun SMSCodeTextField(modifier: Modifier, text: String, enabled: Boolean, onTextChanged: (String) -> Unit) {
    CheckMarkBasicTextField(
        modifier = modifier.wrapContentSize(),
        text = text,
        enabled = enabled,
        visible = false,
        singleLine = true,
        maxLength = 6,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        onValueChange = onTextChanged,
        customText = { code, _ -> SmsCodeTextField()(code) },
    )
}
