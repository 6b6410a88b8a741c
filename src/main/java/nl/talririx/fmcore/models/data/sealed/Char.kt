/*
 * Wraps a CharSequence as a StringOrRes, returning it unchanged and ignoring the context.
 */
package nl.talririx.fmcore.models.data.sealed

import android.content.Context

data class Char(val sequence: CharSequence) : StringOrRes() {
    override fun asString(context: Context): String = sequence.toString()
    override fun asCharSequence(context: Context): CharSequence = sequence
}
