/*
 * Holds stroke and border widths: six constructor values each kept in a Compose MutableState,
 * getters for strokeThick and strokeMedium only, and two fixed constants.
 */
package app.theme2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class Strokes(
    strokeThin: Dp,
    strokeMedium: Dp,
    strokeThick: Dp,
    outlineWidth: Dp,
    dividerWidth: Dp,
    borderWidth: Dp
) {

    @JvmField val strokeThin = mutableStateOf(strokeThin)
    @JvmField val strokeMedium = mutableStateOf(strokeMedium)
    @JvmField val strokeThick = mutableStateOf(strokeThick)

    @JvmField val outlineWidth = mutableStateOf(outlineWidth)
    @JvmField val dividerWidth = mutableStateOf(dividerWidth)
    @JvmField val borderWidth = mutableStateOf(borderWidth)

    fun getStrokeThick() = strokeThick.value
    fun getStrokeMedium() = strokeMedium.value
    // ---- read by the composables (generated from their callers): begin
    @get:JvmName("getBadge") val badge: Dp = 2.dp
    @get:JvmName("getThin") val thin: Dp = 1.dp
    // ---- read by the composables: end
}
