package countryinput

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import nl.talririx.views.SelectCountryWithEditTextView

/**
 * Watches the text field of a country picker: after each change the typed text goes to [validator]
 * (text first; true when invalid), and [button] is enabled only while it is valid.
 */
class ValidationTextWatcher(
    private val picker: SelectCountryWithEditTextView,
    private val validator: (Any?, Any?) -> Any?,
    private val button: View,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        button.isEnabled = validator(s?.toString().orEmpty(), picker) == false
    }
}
