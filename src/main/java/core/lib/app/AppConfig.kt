package core.lib.app

import app.notification.PreferenceKeys
import app.prefs.PreferenceValue
import nl.talririx.fmcore.utils.settings.FeatureChecker
import settings.AppSettings

/** The switches of the view-based advanced settings page, under the names its listeners use. */
object AppConfig {
    /** The exit alert (AppSettings.alertOnExit). */
    @JvmField val ALERT_ON_EXIT_FEATURE: FeatureChecker = AppSettings.alertOnExit

    /** The traffic lights' speed advice (PreferenceKeys.vriSpeedAdviceEnabled). */
    @JvmField val CITS_SPEED_ADVICE_FEATURE: FeatureChecker = PreferenceKeys.vriSpeedAdviceEnabled

    /** The traffic lights' waiting motivation. */
    @JvmField val CITS_WAITING_MOTIVATION_FEATURE: FeatureChecker = PreferenceValue("pref_vri_waiting_motivation_enabled", true)
}
