/*
 * Reads and writes one key in the default shared preferences, with the value typed by the default
 * given at construction. The typed getters cast that default to the type they read, so they only
 * work on a matching default. Writes go through an editor and commit synchronously. The generic
 * get and set pick a storage form from the runtime type of the default or the value, and use Gson
 * JSON text for enums and other objects. Nothing is cached: every call reads the preferences
 * afresh, and the many alias methods forward to a few core ones.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import nl.talririx.fmcore.utils.settings.FeatureChecker

/** Typed access to a single value in the default shared preferences, stored under [key]. */
@SuppressLint("ApplySharedPref")
class PreferenceValue<T>(@JvmField val key: String, @JvmField val defaultValue: T) : FeatureChecker {

    /** The key, as the Java callers that read it through a getter ask for it. */
    fun getKey(): String = key

    /** The key, under the name some callers read it by. */
    @JvmField val name: String = key

    /**
     * A non-Boolean default makes the cast throw before any lookup.
     */
    override fun getBoolean(context: Context): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            ?: return defaultValue as Boolean
        return preferences.getBoolean(key, defaultValue as Boolean)
    }

    /**
     * The argument wins when not null: with default 1f and nothing stored, getFloat(ctx, 2f) gives
     * 2f.
     */
    fun getFloat(context: Context, defaultValue: Float? = null): Float = PreferenceManager.getDefaultSharedPreferences(context).getFloat(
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
     * The safe cast means a non-String default falls back to null instead of throwing.
     */
    fun getString(context: Context): String? = PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue as? String)

    fun getStringOrDefault(context: Context, defaultValue: String?): String? {
        // The fallback only matters when the stored value and the default are both null; with
        // default "a" and nothing stored, the result is "a", not the argument.
        return getString(context) ?: defaultValue
    }

    fun getStringSet(context: Context): MutableSet<String> {
        // A null default fails this cast.
        val defaultStringSet = defaultValue as MutableSet<String>
        // The returned set may be the instance held by SharedPreferences, so callers must not
        // modify it.
        return PreferenceManager.getDefaultSharedPreferences(context).getStringSet(key, defaultStringSet) ?: defaultStringSet
    }

    fun contains(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).contains(key)
    }

    fun remove(context: Context) {
        // commit blocks until the change is written; its success flag is dropped here.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).commit()
    }

    /**
     * Returns commit's success flag, unlike putFloat, putInt and putLong.
     */
    override fun putBoolean(context: Context, value: Boolean) = PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit()

    fun putFloat(context: Context, value: Float) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(key, value).commit()
    }

    /**
     * The value comes before the context here, unlike the other putters.
     */
    fun putInt(value: Int, context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit()
    }

    fun putLong(context: Context, value: Long) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).commit()
    }

    /**
     * Passing null removes the key, per SharedPreferences, so the next read gives the default.
     */
    fun putString(context: Context, value: String?) = PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit()

    fun putStringSet(context: Context, value: Set<String>) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(key, value).commit()
    }

    /**
     * The value stored under [key], read as the type of the default: booleans, numbers, texts and
     * string sets as such, any other value (enums, lists, maps, objects) as Gson JSON text. The
     * default when nothing is stored; with a null default, whatever is stored.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun get(context: Context): T {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // An absent key returns the default untouched, so the branches below only run for stored
        // keys.
        if (!preferences.contains(key)) return defaultValue
        // The branch follows the default's runtime type. A stored set is copied into a mutable set
        // the caller may change. Enums decode with declaringJavaClass, so a constant that has its
        // own body still resolves to its enum class.
        val value: Any? = when (val default = defaultValue) {
            is Boolean -> preferences.getBoolean(key, default)
            is Int -> preferences.getInt(key, default)
            is Long -> preferences.getLong(key, default)
            is Float -> preferences.getFloat(key, default)
            is String -> preferences.getString(key, default)
            is Set<*> -> preferences.getStringSet(key, null)?.toMutableSet()
            // With no default to go by, the raw stored object is returned whatever its type.
            null -> preferences.all[key]
            is Enum<*> -> Gson().fromJson(preferences.getString(key, null), default.declaringJavaClass)
            else -> Gson().fromJson(preferences.getString(key, null), default.javaClass)
        }
        // A null result, for example Gson parsing a missing string, falls back to the default; the
        // final cast is unchecked.
        return (value ?: defaultValue) as T
    }

    /** Stores [value] under [key] as [get] reads it; null removes it. */
    operator fun set(context: Context, value: T) {
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        // Set elements are stored through toString, and other objects as Gson JSON: enum RED is
        // stored as "\"RED\"". get reads this back only when the default has the same type.
        when (value) {
            // Removing the key makes the next get return the default.
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            is Set<*> -> editor.putStringSet(key, value.mapTo(HashSet()) { it.toString() })
            else -> editor.putString(key, Gson().toJson(value))
        }
        // A single commit after the one edit writes the change synchronously.
        editor.commit()
    }

    // The other names the callers read and write a value under.
    fun set(value: T, context: Context) = set(context, value)
    /** The stored value, or [defaultValue] (when not null, else the default) while nothing is stored. */
    fun get(context: Context, defaultValue: T?): T = if (contains(context)) get(context) else (defaultValue ?: this.defaultValue)
    /**
     * getValue and read are plain forwards to get.
     */
    fun getValue(context: Context): T = get(context)
    fun read(context: Context): T = get(context)
    fun readString(context: Context): String? = getString(context)
    /**
     * Same fallback rule as getStringOrDefault: a non-null String default takes precedence over
     * the argument.
     */
    fun getString(context: Context, defaultValue: String?): String? = getStringOrDefault(context, defaultValue)
    fun setValue(context: Context, value: T) = set(context, value)
    fun put(context: Context, value: T) = set(context, value)
    fun save(context: Context, value: T) = set(context, value)
    fun putPreference(context: Context, value: T) = set(context, value)
    fun putValue2(context: Context, value: T) = set(context, value)
    fun store(value: T, context: Context) = set(context, value)
    /**
     * The FeatureChecker check reads the key as a Boolean, so it needs a Boolean default.
     */
    override fun isEnabled(context: Context): Boolean = getBoolean(context)
    fun isActive(context: Context): Boolean = getBoolean(context)
    fun isShown(context: Context): Boolean = getBoolean(context)
    fun check(context: Context): Boolean = getBoolean(context)
    fun setShown(context: Context, value: Boolean) = putBoolean(context, value)
    fun setBoolean(context: Context, value: Boolean) = putBoolean(context, value)
    fun putBoolean2(context: Context, value: Boolean) = putBoolean(context, value)
    fun setString(context: Context, value: String?) = putString(context, value)
    fun putString2(context: Context, value: String?) = putString(context, value)
    /**
     * Swaps the arguments into putInt's value-first order.
     */
    fun setInt(context: Context, value: Int) = putInt(value, context)
    fun putInt2(value: Int, context: Context) = putInt(value, context)
    fun setLong(context: Context, value: Long) = putLong(context, value)
    fun putLong2(context: Context, value: Long) = putLong(context, value)
    fun putFloat2(context: Context, value: Float) = putFloat(context, value)
    fun putStringSet2(context: Context, value: Set<String>) = putStringSet(context, value)
    /**
     * True whenever the key is stored, even if the stored value equals the default.
     */
    fun isSet(context: Context): Boolean = contains(context)
    /**
     * Same as reset: both remove the key.
     */
    fun clear(context: Context) = remove(context)
    /** Back to [defaultValue]: the stored value is removed. */
    fun reset(context: Context) = remove(context)
}
