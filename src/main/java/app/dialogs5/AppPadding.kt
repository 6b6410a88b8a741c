package app.dialogs5

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The paddings of a dialog's panel: its margin and corner radius (mainPadding), the gap between
 * its text block and its buttons (sectionSpacing), between the items of a block (itemSpacing)
 * and above the confirm button (verticalPadding).
 */
class AppPadding(
    val mainPadding: Dp = 24.dp,
    val sectionSpacing: Dp = 24.dp,
    val itemSpacing: Dp = 8.dp,
    val verticalPadding: Dp = 8.dp,
)

/** The dialog paddings in effect; the defaults of AppPadding unless a screen provides others. */
val LocalAppPadding = staticCompositionLocalOf { AppPadding() }
