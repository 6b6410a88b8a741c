/*
 * Formats its string resource with the stored arguments through the context; as a plain class
 * rather than a data class, it compares by identity.
 */
package nl.talririx.fmcore.models.data.sealed

import android.content.Context
import androidx.annotation.StringRes

class StringIdWithArgs(@StringRes val id: Int, vararg val formatArgs: Any) : StringOrRes() {
    override fun asString(context: Context): String = context.getString(id, *formatArgs)
    override fun asCharSequence(context: Context): CharSequence = context.getString(id, *formatArgs)
}
