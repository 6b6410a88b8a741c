package whatsnew

import android.content.Context
import androidx.preference.PreferenceManager
import app.notification.PreferenceKeys
import app.prefs.PreferenceValue

/** The stored state of the what's-new configuration download. */
object WhatsNewPrefs {

    /** A value in the default shared preferences: an Int, a Long or a (JSON) String. */
    class Pref<T>(val key: String, val defaultValue: T) {
        @Suppress("UNCHECKED_CAST")
        operator fun get(context: Context): T {
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            return when (defaultValue) {
                is Int -> sp.getInt(key, defaultValue) as T
                is Long -> sp.getLong(key, defaultValue) as T
                else -> sp.getString(key, defaultValue as String?) as T
            }
        }

        /** Writes [value] at once; true when it was stored. */
        fun put(context: Context, value: T): Boolean {
            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            when (value) {
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                else -> editor.putString(key, value as String?)
            }
            return editor.commit()
        }

        fun put(value: T, context: Context): Boolean = put(context, value)
    }

    /** The app version the stored configuration was downloaded for. */
    val savedVersionPref = Pref("pref_whatsnew_saved_version", -1)

    /** When the configuration was last downloaded (epoch milliseconds). */
    val lastCheckPref = Pref("pref_whatsnew_last_check", 0L)

    /** The downloaded items as JSON, which WhatsNewManager reads. */
    val configPref = Pref<String?>(PreferenceKeys.WHATSNEW_ITEMS.key, null)

    /** When each item was shown (item id to epoch milliseconds), as JSON. */
    @JvmStatic
    fun getAlreadyShownWhatsNew(): PreferenceValue<String?> = PreferenceKeys.WHATSNEW_SHOWN_TIMESTAMPS
}
