/*
 * Typed static helpers over the default SharedPreferences, keyed by AppPreference constants that
 * each carry a key string and a default. Each Context overload resolves the default
 * SharedPreferences and mostly delegates to the matching SharedPreferences overload, so both paths
 * read and write the same store. Reads fall back to the key's own default unless the caller
 * supplies one. Writes go through commit(), which stores the change before returning, so a save
 * blocks the calling thread until it is written.
 */
package nl.talririx.parking.domain.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

import nl.talririx.models.data.preferences.AppPreference;

public final class ParkingPreferences {

    /**
     * Both timestamps read as 0 until a value has been saved under their key.
     */
    public static final AppPreference<Long> PARKING_LOCATIONS_LAST_CHECKED_IF_MODIFIED = new AppPreference<>("pref_parking_last_checked_if_modified_v2", 0L);
    public static final AppPreference<Long> PARKING_LOCATIONS_BE_LAST_CHECKED_IF_MODIFIED = new AppPreference<>("pref_parking_BE_last_checked_if_modified_v2", 0L);

    /** The parking server's base URL; empty: the one the app's resources name. */
    public static final AppPreference<String> PARKING_4411_BASE_URL = new AppPreference<>("parking_4411_base_url", "");
    public static final AppPreference<String> PARKING_4411_AUTH_TOKEN = new AppPreference<>("auth_token_4411", "");
    public static final AppPreference<String> PARKING_4411_MOST_RECENT_LICENSE_PLATE = new AppPreference<>("recent_license_plate_4411", "");
    /**
     * Stored as an int, and read through getInt, so a country is kept as a number rather than a
     * code string.
     */
    public static final AppPreference<Integer> PARKING_4411_MOST_RECENT_LICENSE_PLATE_COUNTRY = new AppPreference<>("recent_license_plate_country_4411", 0);

    public static Boolean getBoolean(Context context, AppPreference<Boolean> key) {
        return getBoolean(PreferenceManager.getDefaultSharedPreferences(context), key);
    }

    /**
     * Passing null makes the three-argument overload fall back to the key's default, so an unsaved
     * country reads as 0.
     */
    public static Integer getInteger(Context context, AppPreference<Integer> key) {
        return getInteger(context, key, null);
    }

    public static Long getLong(Context context, AppPreference<Long> key) {
        return getLong(PreferenceManager.getDefaultSharedPreferences(context), key);
    }

    public static String getString(Context context, AppPreference<String> key) {
        return getString(PreferenceManager.getDefaultSharedPreferences(context), key, null);
    }

    public static Set<String> getStringSet(Context context, AppPreference<HashSet<String>> key) {
        return getStringSet(PreferenceManager.getDefaultSharedPreferences(context), key);
    }

    /**
     * The raw AppPreference type lets any key be checked. contains reports whether anything is
     * stored under the key string, which separates "saved" from "falling back to the default".
     */
    public static boolean hasValue(Context context, AppPreference key) {
        return PreferenceManager.getDefaultSharedPreferences(context).contains(key.getKey());
    }

    public static void saveBoolean(Context context, AppPreference<Boolean> key, Boolean value) {
        saveBoolean(PreferenceManager.getDefaultSharedPreferences(context), key, value);
    }

    public static void saveInteger(Context context, AppPreference<Integer> key, Integer value) {
        saveInteger(PreferenceManager.getDefaultSharedPreferences(context), key, value);
    }

    public static void saveLong(Context context, AppPreference<Long> key, Long value) {
        saveLong(PreferenceManager.getDefaultSharedPreferences(context), key, value);
    }

    public static void saveString(Context context, AppPreference<String> key, String value) {
        saveString(PreferenceManager.getDefaultSharedPreferences(context), key, value);
    }

    public static void saveStringSet(Context context, AppPreference<HashSet<String>> key, Set<String> value) {
        saveStringSet(PreferenceManager.getDefaultSharedPreferences(context), key, value);
    }

    public static Boolean getBoolean(SharedPreferences preferences, AppPreference<Boolean> key) {
        // The key's default is unboxed, so a key whose default is null throws NullPointerException
        // here rather than returning null.
        return preferences.getBoolean(key.getKey(), key.getDefaultValue().booleanValue());
    }

    public static Boolean getBoolean(Context context, AppPreference<Boolean> key, Boolean defaultValue) {
        // The key's own default is ignored here; a null defaultValue is unboxed for getBoolean and
        // throws NullPointerException.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key.getKey(), defaultValue);
    }

    public static Integer getInteger(SharedPreferences preferences, AppPreference<Integer> key) {
        return preferences.getInt(key.getKey(), key.getDefaultValue().intValue());
    }

    public static Integer getInteger(Context context, AppPreference<Integer> key, @Nullable Integer defaultValue) {
        // A null defaultValue selects the key's default; if both are null, unboxing to int throws
        // NullPointerException.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(key.getKey(), defaultValue != null ? defaultValue : key.getDefaultValue());
    }

    public static Long getLong(SharedPreferences preferences, AppPreference<Long> key) {
        return preferences.getLong(key.getKey(), key.getDefaultValue().longValue());
    }

    public static String getString(SharedPreferences preferences, AppPreference<String> key) {
        return getString(preferences, key, null);
    }

    public static String getString(SharedPreferences preferences, AppPreference<String> key, @Nullable String defaultValue) {
        // A non-null defaultValue overrides the key's default, so callers cannot ask for null as
        // the fallback when the key has a non-null default.
        return preferences.getString(key.getKey(), defaultValue != null ? defaultValue : key.getDefaultValue());
    }

    public static String getString(Context context, AppPreference<String> key, String defaultValue) {
        return getString(PreferenceManager.getDefaultSharedPreferences(context), key, defaultValue);
    }

    public static Set<String> getStringSet(SharedPreferences preferences, AppPreference<HashSet<String>> key) {
        // The set comes from SharedPreferences itself, typed as Set rather than the HashSet the
        // key declares.
        return preferences.getStringSet(key.getKey(), key.getDefaultValue());
    }

    public static void saveBoolean(SharedPreferences preferences, AppPreference<Boolean> key, Boolean value) {
        // The Boolean is unboxed for putBoolean, so saving null throws NullPointerException;
        // saveInteger and saveLong behave the same way.
        preferences.edit().putBoolean(key.getKey(), value).commit();
    }

    public static void saveInteger(SharedPreferences preferences, AppPreference<Integer> key, Integer value) {
        preferences.edit().putInt(key.getKey(), value).commit();
    }

    public static void saveLong(SharedPreferences preferences, AppPreference<Long> key, Long value) {
        preferences.edit().putLong(key.getKey(), value).commit();
    }

    public static void saveString(SharedPreferences preferences, AppPreference<String> key, String value) {
        preferences.edit().putString(key.getKey(), value).commit();
    }

    public static void saveStringSet(SharedPreferences preferences, AppPreference<HashSet<String>> key, Set<String> value) {
        // The value is stored as given under the key string, without being converted to the
        // HashSet type that the key declares.
        preferences.edit().putStringSet(key.getKey(), value).commit();
    }

}
