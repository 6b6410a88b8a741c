package nl.talririx.fmcore.models.enums

import android.content.Context
import androidx.annotation.StringRes
import nl.talririx.R

/**
 * How a warning sounds: not at all, with the normal signal, or with the louder (harder) one.
 * [text] names the choice in the settings.
 */
enum class AlertSignalTypes(@StringRes val text: Int) {
    SILENT(R.string.alert_signal_silent),
    DEFAULT(R.string.alert_signal_default),
    LOUD(R.string.alert_signal_loud);

    companion object {
        /** The type whose name, in the app's language, is [text]; SILENT when none is. */
        @JvmStatic
        fun fromText(context: Context, text: String): AlertSignalTypes =
            entries.firstOrNull { context.getString(it.text) == text } ?: SILENT
    }
}
