/*
 * Holds a set of corner and radius dimensions in two forms. Each constructor value is wrapped in
 * its own Compose MutableState, so code that reads its value during composition is recomposed when
 * that value is later written, and getter functions return the current value. A second block of
 * plain constants sits beside the state; those values are fixed in code and never change at
 * runtime.
 */
package app.theme2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class Corners(
    cornerExtraSmall: Dp,
    cornerSmall: Dp,
    cornerMedium: Dp,
    cornerLarge: Dp,
    cornerExtraLarge: Dp,
    cornerFull: Dp,
    shadowRadius: Dp,
    strokeRadius: Dp,
    dividerRadius: Dp,
    badgeRadius: Dp,
    chipRadius: Dp,
    tooltipRadius: Dp
) {

    @JvmField val cornerExtraSmall = mutableStateOf(cornerExtraSmall)
    @JvmField val cornerSmall = mutableStateOf(cornerSmall)
    @JvmField val cornerMedium = mutableStateOf(cornerMedium)
    @JvmField val cornerLarge = mutableStateOf(cornerLarge)
    @JvmField val cornerExtraLarge = mutableStateOf(cornerExtraLarge)
    @JvmField val cornerFull = mutableStateOf(cornerFull)

    @JvmField val shadowRadius = mutableStateOf(shadowRadius)
    @JvmField val strokeRadius = mutableStateOf(strokeRadius)
    @JvmField val dividerRadius = mutableStateOf(dividerRadius)
    @JvmField val badgeRadius = mutableStateOf(badgeRadius)
    @JvmField val chipRadius = mutableStateOf(chipRadius)
    @JvmField val tooltipRadius = mutableStateOf(tooltipRadius)

    /**
     * Not set by the constructor: every instance starts at 100 until its value is written.
     */
    @JvmField val opacity = mutableStateOf(100)

    /**
     * Each getter reads .value at call time, so a call made during composition subscribes the
     * caller to later changes.
     */
    fun getCornerExtraSmall() = cornerExtraSmall.value
    fun getStrokeRadius() = strokeRadius.value
    fun getShadowRadius() = shadowRadius.value
    fun getOpacity() = opacity.value
    fun getCornerFull() = cornerFull.value
    fun getDividerRadius() = dividerRadius.value
    fun getCornerExtraLarge() = cornerExtraLarge.value
    fun getBadgeRadius() = badgeRadius.value
    fun getCornerLarge() = cornerLarge.value
    // ---- read by the composables (generated from their callers): begin
    @get:JvmName("getBadge") val badge: Dp = 24.dp
    /**
     * The constants below do not follow the state fields: card stays 12.dp even after
     * cornerMedium.value is written.
     */
    @get:JvmName("getBase") val base: Dp = 8.dp
    @get:JvmName("getCard") val card: Dp = 12.dp
    /**
     * card and card() return the same 12.dp; Java sees them as getCard() and card().
     */
    @JvmName("card") fun card(): Dp = card
    @get:JvmName("getChip") val chip: Dp = 24.dp
    @get:JvmName("getContainer") val container: Dp = 12.dp
    @get:JvmName("getDialog") val dialog: Dp = 16.dp
    @get:JvmName("getItem") val item: Dp = 12.dp
    @get:JvmName("getLabel") val label: Dp = 4.dp
    @get:JvmName("getLarge") val large: Dp = 16.dp
    @get:JvmName("getMedium") val medium: Dp = 8.dp
    @JvmName("medium") fun medium(): Dp = medium
    @get:JvmName("getRadius") val radius: Dp = 8.dp
    /**
     * ripple is an Int, not a Dp, and keeps the default Java getter getRipple().
     */
    val ripple: Int = 12
    // ---- read by the composables: end
}
