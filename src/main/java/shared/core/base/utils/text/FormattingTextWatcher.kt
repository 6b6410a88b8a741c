package shared.core.base.utils.text

import android.text.Editable
import android.text.TextWatcher

/**
 * Hands each change of a field's text to [onTextChanged]; with [upperCase] the text is first put
 * in capitals. The third constructor argument is the default-argument mask the compiled callers
 * pass (1: upperCase not given).
 */
class FormattingTextWatcher(
    private val upperCase: Boolean,
    private val onTextChanged: (String) -> Unit,
    @Suppress("UNUSED_PARAMETER") defaults: Int,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        val text = editable.toString()
        if (upperCase && text != text.uppercase()) {
            editable.replace(0, editable.length, text.uppercase())
            return
        }
        onTextChanged(text)
    }
}
