package app.common.preferences

import app.notification.SignalScreenFeatures
import app.preferences2.AppPreferences
import nl.talririx.fmcore.utils.settings.FeatureChecker
import nl.talririx.models.data.preferences.AppPreference
import nl.talririx.models.enums.SignalScreens

/** The stored settings of a signal screen, as its view-based settings pages read them. */
object SignalScreenPreferences {
    /** Whether the screen's signals are on (SignalScreenFeatures' preference of the screen); null for a screen without one. */
    @JvmStatic
    fun getFeatureChecker(signalScreen: SignalScreens): FeatureChecker? = SignalScreenFeatures.getScreenResource(signalScreen)

    /** How far ahead the screen's signal is given (the preference its "when" page stores); null for a screen without one. */
    @JvmStatic
    fun getWhenPreference(signalScreen: SignalScreens): AppPreference<Int>? = when (signalScreen.ordinal) {
        0 -> AppPreferences.secondsInAdvanceOrdinal0
        1 -> AppPreferences.secondsInAdvanceOrdinal1
        2 -> AppPreferences.secondsInAdvanceOrdinal2
        3 -> AppPreferences.secondsInAdvanceOrdinal3
        5 -> AppPreferences.secondsInAdvanceOrdinal5
        6 -> AppPreferences.secondsInAdvanceOrdinal6
        16 -> AppPreferences.secondsInAdvanceOrdinal16
        else -> null
    }

    /**
     * Whether the screen's further settings apply while driving: every screen's but the wrong-way
     * driver's, as the signal settings content shows its sound settings.
     */
    @JvmStatic
    fun isMonitorWhileDriving(signalScreen: SignalScreens): Boolean = signalScreen != SignalScreens.WRONG_WAY_DRIVER
}
