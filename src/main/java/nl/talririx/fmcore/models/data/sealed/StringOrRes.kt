package nl.talririx.fmcore.models.data.sealed

import android.content.Context
import androidx.annotation.StringRes

/**
 * Either a material reference to a string or CharSequence or the string/charSequence directly
 *
 * @see [asCharSequence] & [asString]
 */
sealed class StringOrRes {

    abstract fun asString(context: Context): String
    abstract fun asCharSequence(context: Context): CharSequence

    companion object {

        val empty: StringOrRes = StringText("")

        /**
         * A String argument picks this overload over the CharSequence one as the more specific
         * type.
         */
        operator fun invoke(text: String): StringOrRes = StringText(text)

        /**
         * Returns Char, so spans in the text survive asCharSequence.
         */
        operator fun invoke(charSequence: CharSequence) = Char(charSequence)

        /**
         * A call with only an id resolves to the single-int overload below, because Kotlin prefers
         * the non-vararg match.
         */
        operator fun invoke(
            @StringRes id: Int,
            vararg formatArgs: Any
        ): StringOrRes = StringIdWithArgs(id, *formatArgs)

        operator fun invoke(@StringRes id: Int): StringOrRes = StringId(id)
    }
}
