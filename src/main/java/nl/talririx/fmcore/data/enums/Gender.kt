/*
 * Converts genders from localized display text or from numeric codes, with UNKNOWN as the fallback
 * for both.
 */
package nl.talririx.fmcore.data.enums

import android.content.Context
import androidx.annotation.StringRes
import app.util.getWrappedContext
import nl.talririx.R

enum class Gender(@StringRes val stringRes: Int) {
    UNKNOWN(R.string.gender_unspecified),
    MALE(R.string.male),
    FEMALE(R.string.female);

    companion object {

        /**
         * Compares value with the male and female strings resolved through the wrapped context, so
         * the match depends on its locale; any other text, including empty, gives UNKNOWN.
         */
        fun fromString(context: Context, value: String): Gender =
            when (value) {
                getWrappedContext(context).getString(MALE.stringRes) -> MALE
                getWrappedContext(context).getString(FEMALE.stringRes) -> FEMALE
                else -> UNKNOWN
            }

        /**
         * Only 1 maps to MALE and 2 to FEMALE; null, 0 or any other number gives UNKNOWN.
         */
        fun fromValue(value: Int?): Gender =
            when (value) {
                1 -> MALE
                2 -> FEMALE
                else -> UNKNOWN

            }
    }
}
