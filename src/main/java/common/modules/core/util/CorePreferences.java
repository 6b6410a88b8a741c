package common.modules.core.util;

import app.prefs.PreferenceValue;

/**
 * Preferences of the core module that the signal screens read. ratedReports holds the speed
 * cameras the user rated, as JSON text that maps each report id to the time it was rated (epoch
 * milliseconds, as text): the preference that RateReportManager.rateReport writes through
 * BitMath.saveTimestamp (AppPrefs.speedcamCorrectionMap, read here under its key and default).
 */
public final class CorePreferences {
    public static final PreferenceValue<String> ratedReports = new PreferenceValue<>("pref_speedcam_correction_map", "");

    private CorePreferences() {
    }
}
