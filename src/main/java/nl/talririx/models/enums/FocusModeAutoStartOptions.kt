package nl.talririx.models.enums

import app.notification.PreferenceKeys
import app.prefs.PreferenceValue
import nl.talririx.R

/** The moments focus mode (the HUD) can start by itself, each with the setting that enables it. */
enum class FocusModeAutoStartOptions(val titleRes: Int, val descRes: Int, val pref: PreferenceValue<Boolean>) {
    DRIVING(R.string.focus_mode_autostart_driving, R.string.focus_mode_autostart_driving_desc, PreferenceKeys.hudAutostartWhenDriving),
    OPENING(R.string.focus_mode_autostart_opening, R.string.focus_mode_autostart_opening_desc, PreferenceKeys.hudAutostartWhenOpening),
    DEVICE(R.string.focus_mode_autostart_device, R.string.focus_mode_autostart_device_desc, PreferenceKeys.hudAutostartWhenFmOne),
    ANDROID_AUTO(R.string.focus_mode_autostart_android_auto, R.string.focus_mode_autostart_android_auto_desc, PreferenceKeys.hudAutostartAndroidAuto);

    companion object {
        /** The option whose title is [titleRes]; the first one when none matches. */
        @JvmStatic
        fun fromTitle(titleRes: Int): FocusModeAutoStartOptions = values().firstOrNull { it.titleRes == titleRes } ?: DRIVING
    }
}
