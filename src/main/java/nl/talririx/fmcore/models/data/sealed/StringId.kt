/*
 * Resolves its string resource id through the context on every call, returning the same String
 * from both methods.
 */
package nl.talririx.fmcore.models.data.sealed

import android.content.Context
import androidx.annotation.StringRes

data class StringId(@StringRes val id: Int) : StringOrRes() {
    override fun asString(context: Context): String = context.getString(id)
    override fun asCharSequence(context: Context): CharSequence = context.getString(id)
}
