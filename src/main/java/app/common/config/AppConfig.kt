package app.common.config

import app.prefs.PreferenceValue
import nl.talririx.models.enums.NullMeasurementInitState

/** Settings of the fleet (PDA) variant, stored in the default preferences. */
object AppConfig {
    /** How far the baseline (null) measurement has got, as a NullMeasurementInitState name. */
    @JvmField
    val nullMeasurementInitState = PreferenceValue("pref_null_measurement_init_state", NullMeasurementInitState.NOT_INITIALIZED.name)
}
