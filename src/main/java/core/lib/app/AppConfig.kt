package core.lib.app

import app.notification.PreferenceKeys
import app.prefs.PreferenceValue
import nl.talririx.fmcore.utils.settings.FeatureChecker
import settings.AppSettings

/** The switches of the view-based advanced and auto-start settings pages, under the names their listeners use. */
object AppConfig {
    /** The exit alert (AppSettings.alertOnExit). */
    @JvmField val ALERT_ON_EXIT_FEATURE: FeatureChecker = AppSettings.alertOnExit

    /** The traffic lights' speed advice (PreferenceKeys.vriSpeedAdviceEnabled). */
    @JvmField val CITS_SPEED_ADVICE_FEATURE: FeatureChecker = PreferenceKeys.vriSpeedAdviceEnabled

    /** The traffic lights' waiting motivation. */
    @JvmField val CITS_WAITING_MOTIVATION_FEATURE: FeatureChecker = PreferenceValue("pref_vri_waiting_motivation_enabled", true)

    /** Start on movement (PreferenceKeys.motionAutoStart). */
    @JvmField val motionFeature: FeatureChecker = PreferenceKeys.motionAutoStart

    /** Start in the background rather than opening the app (PreferenceKeys.motionAutoStartBg, which the detection service reads for every start). */
    @JvmField val backgroundFeature: FeatureChecker = PreferenceKeys.motionAutoStartBg
}
