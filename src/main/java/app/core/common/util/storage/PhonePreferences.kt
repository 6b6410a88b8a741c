package app.core.common.util.storage

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * The phone code ("+31") of the country the parking register flow last used, kept in the
 * app's preferences.
 */
class PhonePreferences {
    fun saveCountryCode(context: Context, countryCode: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_COUNTRY_CODE, countryCode).apply()
    }

    fun getCountryCode(context: Context): String? =
        PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_COUNTRY_CODE, null)

    private companion object {
        const val KEY_COUNTRY_CODE = "parking_phone_country_code"
    }
}
