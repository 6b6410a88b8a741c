package nl.talririx.models.enums

import androidx.annotation.StringRes
import nl.talririx.R

/** The alarm volume a connected device plays its warnings at; stored as JSON of the name. [text] names it in the settings. */
enum class TalririxDeviceVolume(@StringRes val text: Int) {
    SILENT(R.string.alert_signal_silent),
    LOW(R.string.relative_volume_lower),
    NORMAL(R.string.alert_signal_default),
    HARD(R.string.alert_signal_loud),
}
