package composables.texts

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Lambda listener enforcing `maxLength` on a [TextFieldValue], mapping allowed changes to the raw string.
 */
class MaxLengthTextListener(
    private val maxLength: Int,
    private val onValueChanged: (String) -> Unit,
    private val valueState: MutableState<TextFieldValue>
) : Function1<TextFieldValue, Unit> {

    override fun invoke(value: TextFieldValue) {
        // Over-long edits are dropped whole, not truncated, so the field keeps its previous text
        // and cursor.
        if (value.text.length <= maxLength) {
            valueState.value = value
            onValueChanged(value.text)
        }
    }
}
