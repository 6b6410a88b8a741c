package app.common.config

import app.core.AppPrefs
import app.prefs.PreferenceValue
import nl.talririx.fmcore.utils.settings.FeatureChecker
import nl.talririx.models.enums.NullMeasurementInitState
import app.common.core.utils.preferences.CalendarIdsPreference
import app.notification.PreferenceKeys

/** Settings of the fleet (PDA) variant, stored in the default preferences. */
object AppConfig {
    /** How far the baseline (null) measurement has got, as a NullMeasurementInitState name. */
    @JvmField
    val nullMeasurementInitState = PreferenceValue("pref_null_measurement_init_state", NullMeasurementInitState.NOT_INITIALIZED.name)

    /** Whether the account comes from a Google log-in (AppPrefs.fmProIsGoogleLogin). */
    @JvmField
    val googleFeature: FeatureChecker = AppPrefs.fmProIsGoogleLogin

    /** The calendars the calendar settings link (PreferenceKeys.linkedCalendars). */
    @JvmField
    val featureChecker = CalendarIdsPreference(PreferenceKeys.linkedCalendars)

    /** Whether the wrong-way-driver warning signals on approach (PreferenceKeys.signalOnApproach). */
    @JvmField
    val SIGNAL_ON_APPROACH: FeatureChecker = PreferenceKeys.signalOnApproach

    /** Whether it signals while driving the wrong way (PreferenceKeys.signalOnDrivingWrongWay). */
    @JvmField
    val SIGNAL_ON_WRONG_WAY: FeatureChecker = PreferenceKeys.signalOnDrivingWrongWay
}
