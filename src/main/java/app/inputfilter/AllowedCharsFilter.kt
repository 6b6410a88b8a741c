/*
 * Limits typed or pasted text to letters, digits and the characters passed to the constructor;
 * Android applies the returned text to the edited range.
 */
package app.inputfilter

import android.text.InputFilter
import android.text.Spanned

class AllowedCharsFilter(vararg allowedChars: Char) : InputFilter {

    private val allowedChars: CharArray

    init {
        this.allowedChars = allowedChars
    }

    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned?,
        destStart: Int,
        destEnd: Int
    ): CharSequence? {
        val sb = StringBuilder()
        for (i in start..<end) {
            val c = source.get(i)
            if (Character.isLetterOrDigit(c)) { // keeps letters and digits
                sb.append(c)
            } else if (allowedChars.contains(c)) { // keeps the allowed special chars
                sb.append(c)
            }
        }
        // Returning null keeps the source as typed. For example, "a-b!" with '-' allowed becomes
        // "a-b", and because 3 is not 4 that text replaces it.
        if (sb.length == (end - start)) { // nothing was removed = no changes
            return null
        } else {
            return sb.toString()
        }
    }
}
