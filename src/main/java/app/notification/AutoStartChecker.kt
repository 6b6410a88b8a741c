/*
 * Treats motion auto-start as enabled when its preference is on and either dash-mode autostart is
 * allowed or the user has no dash.
 */
package app.notification

import android.content.Context
import app.preferences.PreferencesRepository

class AutoStartChecker(private val context: Context,  private val settings: PreferencesRepository) {

    suspend fun isMotionAutoStartEnabled() : Boolean {
        return PreferenceKeys.motionAutoStart.getBoolean(context) && (!settings.dashModeAutostartDisabled.read() || !settings.userHasDash.read());
    }

}
