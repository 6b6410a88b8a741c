/*
 * Handles each text edit by storing it in textState, running validatePhoneNumber with it as the
 * digits argument, and only then forwarding it to onChange, so the caller sees the text after
 * validation has run.
 */
package composables.texts

import android.content.Context
import androidx.compose.runtime.MutableState
import app.countries.Country2

private class TextFieldValueChangeHandler(
    private val onChange: (String) -> Unit,
    private val textState: MutableState<String>,
    private val stateHolder: Country2,
    private val hint: String,
    private val context: Context,
    private val onTextChange: (Boolean) -> Unit,
    private val focusState: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(text: String) {
        textState.value = text
        validatePhoneNumber(
            stateHolder,
            hint,
            context,
            onTextChange,
            focusState,
            digits = text
        )
        onChange(text)
    }
}
