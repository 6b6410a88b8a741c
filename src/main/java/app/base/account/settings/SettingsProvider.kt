package app.base.account.settings

import android.content.Context
import app.notification.PreferenceKeys

/** The account settings the legacy parking API switches: whether parking is enabled. */
object SettingsProvider {

    class Settings(private val context: Context) {
        var parkingEnabled: Boolean
            get() = PreferenceKeys.parkingEnabled.getBoolean(context)
            set(value) {
                PreferenceKeys.parkingEnabled.putBoolean(context, value)
            }
    }

    @JvmStatic
    fun getSettings(context: Context): Settings? = Settings(context)
}
