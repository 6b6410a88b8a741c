/*
 * Input filter that accepts an edit only when the whole resulting text matches a pattern. The
 * pattern allows a limited number of digits, optionally followed by a dot or comma and a limited
 * number of fraction digits. filter rebuilds the text as it would look after the edit and tests
 * that text, not the inserted characters alone.
 */
package app.ui.inputfilter

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Matcher
import java.util.regex.Pattern

class DecimalInputFilter : InputFilter {

    private var pattern: Pattern

    constructor(digitsBeforeDecimalPoint: Int, digitsAfterDecimalPoint: Int) {
        // For example, with (3, 2) the text "12,34", "12." and "" match, but "1234" and "1.234" do
        // not.
        this.pattern = Pattern.compile("[0-9]{0,${digitsBeforeDecimalPoint}}+(([.,][0-9]{0,${digitsAfterDecimalPoint}})?)||(\\.)?")
    }

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // null keeps the input, an empty string rejects it
        var result: CharSequence? = ""

        try {
            val builtString: String
            // With empty dest the result is just the inserted source range.
            if (dest.isNotEmpty()) {
                var sb1 = StringBuilder()
                sb1.append(dest.subSequence(0, dstart).toString())
                sb1.append(source, start, end)
                // Text after the replaced range is appended only when the range does not already
                // reach the end.
                if (dend < dest.length) {
                    sb1.append(dest.subSequence(dend, dest.length).toString())
                }
                builtString = sb1.toString()
            } else {
                builtString = source?.subSequence(start, end)?.toString() ?: ""
            }

            val matcher: Matcher = pattern.matcher(builtString)
            if (matcher.matches()) {
                result = null
            }
        } catch (e: IndexOutOfBoundsException) {
        }
        return result
    }
}
