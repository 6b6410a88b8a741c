package nl.talririx.fmcore.models.enums

import android.content.Context
import androidx.annotation.StringRes
import nl.talririx.R

/**
 * The spoken volume relative to the alert sounds. [index] is what the preferences store, [text]
 * names the choice in the settings and [descriptionText] explains it.
 */
enum class RelativeVolumeType(val index: Int, @StringRes val text: Int, @StringRes val descriptionText: Int) {
    LOWER(0, R.string.relative_volume_lower, R.string.relative_volume_description_lower),
    NORMAL(1, R.string.relative_volume_normal, R.string.relative_volume_description_normal),
    LOUDER(2, R.string.relative_volume_louder, R.string.relative_volume_description_louder);

    companion object {
        /** The type stored as [index]; NORMAL for an index no type has. */
        @JvmStatic
        fun fromIndex(index: Int): RelativeVolumeType = entries.firstOrNull { it.index == index } ?: NORMAL

        /** The type whose name, in the app's language, is [text]; NORMAL when none is. */
        @JvmStatic
        fun fromText(context: Context, text: String): RelativeVolumeType =
            entries.firstOrNull { context.getString(it.text) == text } ?: NORMAL
    }
}
