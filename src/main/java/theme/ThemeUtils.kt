package theme

import android.content.Context
import nl.talririx.R

object ThemeUtils {
    /** The bottom sheet dialog theme (rounded sheet, DayNight colours), as the HUD's sheets use it. */
    @Suppress("UNUSED_PARAMETER")
    fun bottomSheetTheme(context: Context): Int = R.style.CustomBottomSheetDialogTheme
}
