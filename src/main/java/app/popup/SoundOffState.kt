package app.popup

import nl.talririx.R

/** The choices of the sound-off popup: all sound off, warnings only, or all sound on. */
enum class SoundOffState {
    OFF,
    WARNING,
    ON;

    /** The option's label. */
    fun labelRes(): Int = when (this) {
        OFF -> R.string.common_off
        WARNING -> R.string.common_warning
        ON -> R.string.common_on
    }
}
