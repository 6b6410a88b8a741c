package watchers

import android.text.Editable
import android.text.TextWatcher

/**
 * Hands the field's text to [format] after each edit (the credit card screen's fields rewrite
 * themselves there). With [skipFirst] the first change the field reports is let through unformatted.
 */
class FormattingTextWatcher(private val format: (String) -> Unit, private val skipFirst: Boolean = false) : TextWatcher {
    private var skipped = !skipFirst

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        if (!skipped) {
            skipped = true
            return
        }
        format(editable?.toString().orEmpty())
    }
}
