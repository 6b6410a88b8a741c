package app.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * Both halves are MutableState, so either wrapper can be swapped independently of the other.
 */
class ColorPair2(first: ContentColor, second: ContainerColor) {
    val first = mutableStateOf(first)
    val second = mutableStateOf(second)
    // ---- read by the composables (generated from their callers): begin
    /** The theme this palette belongs to (ColorTheme sets it), for the colours read by role. */
    internal lateinit var colorTheme: ColorTheme
    val primary: SpecialColorsPrimaryColors get() = SpecialColorsPrimaryColors(colorTheme)
    // ---- read by the composables: end
}
