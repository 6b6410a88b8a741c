package theme

import androidx.annotation.ColorRes
import nl.talririx.R

/** The colour a feature's popup shows its illustration on. */
enum class PopupTheme(@ColorRes val color: Int) {
    TRIP_LOGGING(R.color.fm_blue),
}
