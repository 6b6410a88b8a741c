/*
 * Three speech settings, each with a title resource and an optional description resource, where ON
 * has no description; the lookups map a title back to a state and fall back to ON.
 */
package nl.talririx.fmcore.models.eventbuses

import android.content.Context
import androidx.annotation.StringRes
import app.util.getWrappedContext
import nl.talririx.R

enum class SpeechCommandsState(@StringRes val title: Int, @StringRes val description: Int?) {
    ON(R.string.common_on, null),
    OFF(R.string.common_off, R.string.settings_audio_off),
    SILENT(R.string.warnings, R.string.settings_audio_warnings);

    companion object {
        /**
         * Compares resource ids, so R.string.warnings gives SILENT, and an id that matches no
         * title gives ON.
         */
        fun fromText(@StringRes text: Int) =
            values().firstOrNull { it.title == text } ?: ON

        // Matches against the localized title text
        fun fromText(context: Context, text: String) =
            values().firstOrNull { getWrappedContext(context).getString(it.title) == text } ?: ON
    }
}
