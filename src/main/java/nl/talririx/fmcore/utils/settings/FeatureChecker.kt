package nl.talririx.fmcore.utils.settings

import android.content.Context

/**
 * A switch stored on the device (a feature, a developer option, a flag a screen sets): read, set,
 * or switched on and off. The app's stored values (app.prefs.PreferenceValue) are such switches.
 */
interface FeatureChecker {
    fun getBoolean(context: Context): Boolean

    /** Whether the switch is on (the same as [getBoolean]). */
    fun isEnabled(context: Context): Boolean = getBoolean(context)

    /** Stores [value]; true when it was written. */
    fun putBoolean(context: Context, value: Boolean): Boolean

    /** Switches the feature on or off (the same as [putBoolean]). */
    fun setEnabled(context: Context, value: Boolean): Boolean = putBoolean(context, value)
}
