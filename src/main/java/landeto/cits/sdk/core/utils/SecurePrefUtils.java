/*
 * Stores a token, a last-stop timestamp and an update period as encrypted strings in a private
 * SharedPreferences file. The constructor derives a key set and attaches it, together with the
 * preferences file, to a FabModifierHolder. If key derivation throws, the holder stays null. In
 * that state, and after destroy, every getter returns its default and every put is ignored. Values
 * are written as value.toString() and read back as strings, so each typed getter parses them.
 */
package landeto.cits.sdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.security.GeneralSecurityException;

import crypto.SettingsAutoStartState;

import prefs.FabModifierHolder;

public class SecurePrefUtils {

    private final String TAG = this.getClass().getSimpleName();
    private static final String GENERAL_PREFERENCES = "general_preferences";
    private static final String FCM_TOKEN = "fcm_token";
    private static final String LAST_STOP_TIMESTAMP = "last_stop_timestamp";
    private static final String UPDATE_PERIOD = "update_period";

    /**
     * Null when key setup failed or after destroy; every accessor checks it first.
     */
    private FabModifierHolder mSharedPreferences;

    public SecurePrefUtils(Context context) {
        try {
            // Derivation uses Build.SERIAL and getSalt(). A GeneralSecurityException from it lands
            // in the catch below.
            SettingsAutoStartState.SecretKeySet key = SettingsAutoStartState.deriveKeys(1000, Build.SERIAL, getSalt());
            FabModifierHolder securePreferences = new FabModifierHolder();
            if (securePreferences.sharedPreferences == null) {
                // GENERAL_PREFERENCES is a non-empty constant, so the named private file is used
                // rather than the default preferences.
                securePreferences.sharedPreferences = TextUtils.isEmpty(GENERAL_PREFERENCES)
                        ? PreferenceManager.getDefaultSharedPreferences(context)
                        : context.getSharedPreferences(GENERAL_PREFERENCES, Context.MODE_PRIVATE);
            }
            securePreferences.keys = key;
            mSharedPreferences = securePreferences;
        } catch (GeneralSecurityException e) {
            mSharedPreferences = null;
            Log.e(TAG, "Failed to create custom key for SecurePreferences", e);
        }
    }

    private boolean getBoolean(final String key, final boolean defValue) {
        if(mSharedPreferences == null) {
            return defValue;
        }

        final String value = mSharedPreferences.getString(key, null);
        // Boolean.parseBoolean returns true only for "true", ignoring case. Any other non-empty
        // string gives false, not defValue.
        return TextUtils.isEmpty(value) ? defValue : Boolean.parseBoolean(value);
    }

    private Double getDouble(final String key, final double defValue) {
        if(mSharedPreferences == null) {
            return defValue;
        }

        final String value = mSharedPreferences.getString(key, null);
        // A stored string that is not a number throws NumberFormatException here. The same holds
        // for the other numeric getters.
        return TextUtils.isEmpty(value) ? defValue : Double.parseDouble(value);
    }

    private Float getFloat(final String key, final float defValue) {
        if(mSharedPreferences == null) {
            return defValue;
        }

        final String value = mSharedPreferences.getString(key, null);
        return TextUtils.isEmpty(value) ? defValue : Float.parseFloat(value);
    }

    private int getInt(final String key, final int defValue) {
        if(mSharedPreferences == null) {
            return defValue;
        }

        final String value = mSharedPreferences.getString(key, null);
        return TextUtils.isEmpty(value) ? defValue : Integer.parseInt(value);
    }

    private Long getLong(final String key, final long defValue) {
        if(mSharedPreferences == null) {
            return defValue;
        }

        final String value = mSharedPreferences.getString(key, null);
        return TextUtils.isEmpty(value) ? defValue : Long.parseLong(value);
    }

    /**
     * Fixed salt built from a bit pattern, so values stored earlier stay readable.
     */
    private byte[] getSalt() {
        String SALT = "1000100010001000";
        byte[] salt = new byte[SALT.length()];
        // Each '0' character becomes byte 0 and any other character byte 1, one byte per
        // character.
        for (int i = 0; i < salt.length; i++) {
            salt[i] = (byte) (SALT.charAt(i) == '0' ? 0 : 1);
        }
        return salt;
    }

    private String getString(final String key, final String defValue) {
        if(mSharedPreferences == null) {
            return defValue;
        }

        final String value = mSharedPreferences.getString(key, null);
        // An empty stored string counts as missing and returns defValue.
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    private void put(final String key, final Object value) {
        if(mSharedPreferences == null) {
            return;
        }

        final SharedPreferences.Editor editor = mSharedPreferences.sharedPreferences.edit();
        // The key is passed through hashKey and the value is encrypted as text before it is
        // stored.
        editor.putString(FabModifierHolder.hashKey(key), FabModifierHolder.encrypt(mSharedPreferences, value.toString()));
        // apply writes to disk in the background and reports no failure.
        editor.apply();
    }

    public void destroy() {
        // After this, getters return their defaults and setters do nothing; no new holder is
        // created.
        mSharedPreferences = null;
    }

    public String getFcmToken() {
        return getString(FCM_TOKEN, null);
    }

    public long getLastStopTimestamp() {
        return getLong(LAST_STOP_TIMESTAMP, General.UPDATE_PERIOD);
    }

    public int getUpdatePeriod() {
        // With nothing stored this returns 5. After setUpdatePeriod(10), the stored text "10" is
        // parsed and 10 is returned.
        return getInt(UPDATE_PERIOD, General.UPDATE_PERIOD);
    }

    public void setFcmToken(final String fcmToken) {
        put(FCM_TOKEN, fcmToken);
    }

    public void setLastStopTimestamp(long timestamp) {
        put(LAST_STOP_TIMESTAMP, timestamp);
    }

    public void setUpdatePeriod(int mins) {
        put(UPDATE_PERIOD, mins);
    }

}
