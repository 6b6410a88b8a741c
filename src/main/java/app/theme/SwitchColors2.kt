package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * Nine colors of one type: thumb and track for checked, unchecked and disabled, then an icon color
 * for each state. Positional calls must keep this order, because the compiler cannot catch swaps.
 */
class SwitchColors2 (
    thumbChecked: Color,
    trackChecked : Color,
    thumbUnchecked : Color,
    trackUnchecked : Color,
    thumbDisabled : Color,
    trackDisabled : Color,
    iconChecked : Color,
    iconUnchecked : Color,
    iconDisabled : Color
) {
    val thumbChecked by mutableStateOf<Color>(thumbChecked)
    val trackChecked by mutableStateOf<Color>(trackChecked)
    val thumbUnchecked by mutableStateOf<Color>(thumbUnchecked)
    val trackUnchecked by mutableStateOf<Color>(trackUnchecked)
    val thumbDisabled by mutableStateOf<Color>(thumbDisabled)
    val trackDisabled by mutableStateOf<Color>(trackDisabled)
    val iconChecked by mutableStateOf<Color>(iconChecked)
    val iconUnchecked by mutableStateOf<Color>(iconUnchecked)
    val iconDisabled by mutableStateOf<Color>(iconDisabled)
    // ---- read by the composables (generated from their callers): begin
    /** The theme this palette belongs to (ColorTheme sets it), for the colours read by role. */
    internal lateinit var colorTheme: ColorTheme
    @get:JvmName("getEmphasis") val emphasis: Color get() = colorTheme.roleBrand
    @get:JvmName("getLight") val light: Color get() = colorTheme.roleTextSecondary
    // ---- read by the composables: end
}
