package shared.core.data.util

import android.content.Context
import app.core.AppPrefs
import app.prefs.PreferenceValue
import nl.talririx.fmcore.data.enums.RouteProvider
import nl.talririx.fmcore.utils.settings.FeatureChecker

/** The developer settings the about screen shows on its debug rows. */
object AchievementSettingsHolder {
    /** Whether achievements are notified (AppPrefs.achievementNotificationsEnabled); the achievements settings screen toggles it. */
    @JvmField val ACHIEVEMENT_NOTIFICATIONS: FeatureChecker = AppPrefs.achievementNotificationsEnabled

    /** Whether floating car data is shared (AppPrefs.fcdEnabled); the FCD settings screen's switch shows it. */
    @JvmField val fcd: FeatureChecker = AppPrefs.fcdEnabled

    /** Whether the service-vehicle warnings are given for ambulances, fire trucks, action cars and police; the service-vehicle settings page (SettingsEarlyWarningFragment) toggles them. */
    @JvmField val ambulanceWarning: FeatureChecker = PreferenceValue("pref_early_warning_ambulance", true)
    @JvmField val fireTruckWarning: FeatureChecker = PreferenceValue("pref_early_warning_fire_truck", true)
    @JvmField val actionCarWarning: FeatureChecker = PreferenceValue("pref_early_warning_action_car", true)
    @JvmField val policeWarning: FeatureChecker = PreferenceValue("pref_early_warning_police", true)
    /** Whether the map keeps north up (AppPrefs.automaticNorthAlwaysUpMap); the map-view settings toggle it. */
    @JvmField val northAlwaysUp: FeatureChecker = AppPrefs.automaticNorthAlwaysUpMap

    /** Whether the map zooms by itself (AppPrefs.automaticZoomMap); the map-view settings toggle it. */
    @JvmField val automaticZoom: FeatureChecker = AppPrefs.automaticZoomMap

    /** The C-ITS base URL chosen on the about screen; null for the default. */
    @JvmField val citsBaseUrl = AppPrefs.citsBaseUrl

    /** Whether routes come from the Mireo test server (the route provider chosen among the developer options). */
    object mireoTestServer : FeatureChecker {
        override fun getBoolean(context: Context): Boolean = AppPrefs.selectedRouteProvider.get(context) == RouteProvider.MIREO_TEST

        /** Routes from the Mireo test server (true) or from the default Mireo server (false). */
        override fun putBoolean(context: Context, value: Boolean): Boolean {
            AppPrefs.selectedRouteProvider[context] = if (value) RouteProvider.MIREO_TEST else RouteProvider.MIREO
            return true
        }
    }

    /**
     * Whether the account comes from a Facebook log-in (the key of AppPreferences.PRO_IS_FACEBOOK_LOGIN);
     * the first-generation sign-up choice step sets it.
     */
    @JvmField val facebookFeature: FeatureChecker = PreferenceValue(app.preferences2.AppPreferences.PRO_IS_FACEBOOK_LOGIN.key, false)

    /** The first-run tutorial is done (AppPrefs.finishedTutorial1); the walkthrough's last page sets it. */
    @JvmField val FEATURE_CHECKER: FeatureChecker = AppPrefs.finishedTutorial1

    /** Whether the map keeps north up: the automatic north-up setting the map controller starts with. */
    object compassSetting {
        fun isCompassEnabled(context: Context): Boolean = AppPrefs.automaticNorthAlwaysUpMap.read(context)
    }

    /** The Mireo environment switch of the about screen's Mireo page (the test server or not). */
    @JvmField val mireoFeatures: FeatureChecker = mireoTestServer
}
