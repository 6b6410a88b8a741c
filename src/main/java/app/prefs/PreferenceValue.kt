package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import androidx.preference.PreferenceManager

/** Typed access to a single value in the default shared preferences, stored under [key]. */
@SuppressLint("ApplySharedPref")
class PreferenceValue(val key: String, val defaultValue: Any?) {

    /**
     * Throws if the constructor default is not a Boolean, even when a value is stored, because the
     * default is cast before the read.
     */
    fun getBoolean(context: Context): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            ?: return defaultValue as Boolean
        return preferences.getBoolean(key, defaultValue as Boolean)
    }

    /**
     * A non-null argument takes precedence over the constructor default, which is used only when
     * the argument is null.
     */
    fun getFloat(context: Context, defaultValue: Float?): Float = PreferenceManager.getDefaultSharedPreferences(context).getFloat(
        key,
        defaultValue ?: this.defaultValue as Float
    )

    fun getInt(context: Context): Int = PreferenceManager.getDefaultSharedPreferences(context).getInt(
        key,
        defaultValue as Int
    )

    fun getLong(context: Context): Long = PreferenceManager.getDefaultSharedPreferences(context).getLong(
        key,
        defaultValue as Long
    )

    /**
     * The safe cast makes a non-String constructor default read as null instead of throwing.
     */
    fun getString(context: Context): String? = PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue as? String)

    fun getStringOrDefault(context: Context, defaultValue: String?): String? {
        // The fallback applies only when nothing is stored and the constructor default is not a
        // String.
        return getString(context) ?: defaultValue
    }

    fun getStringSet(context: Context): MutableSet<String> {
        val defaultStringSet = defaultValue as MutableSet<String>
        return PreferenceManager.getDefaultSharedPreferences(context).getStringSet(key, defaultStringSet) ?: defaultStringSet
    }

    fun contains(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).contains(key)
    }

    fun remove(context: Context) {
        // commit() writes synchronously on the calling thread, so the change is on disk when this
        // returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).commit()
    }

    /**
     * Returns commit()'s success flag; the other setters discard it.
     */
    fun putBoolean(context: Context, value: Boolean) = PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit()

    fun putFloat(context: Context, value: Float) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(key, value).commit()
    }

    /**
     * Parameter order is reversed compared with the other setters.
     */
    fun putInt(value: Int, context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit()
    }

    fun putLong(context: Context, value: Long) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).commit()
    }

    fun putString(context: Context, value: String?) = PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit()

    fun putStringSet(context: Context, value: Set<String>) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(key, value).commit()
    }
}
