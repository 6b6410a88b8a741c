/*
 * Holds a plain String and returns it unchanged from both methods, ignoring the context.
 */
package nl.talririx.fmcore.models.data.sealed

import android.content.Context

data class StringText(val text: String) : StringOrRes() {
    override fun asString(context: Context): String = text
    override fun asCharSequence(context: Context): CharSequence = text
}
