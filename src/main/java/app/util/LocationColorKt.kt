@file:JvmName("LocationColorKt")
package app.util

import android.location.Location
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.ColorUtils

/**
 * Calculate distance in meters between two [Location]s, or 0 if [other] is null.
 */
fun Location.distanceMeters(other: Location?): Float {
    if (other == null) return 0f
    return distanceTo(other)
}

/**
 * Darken color by reducing its HSL lightness by 0.3,
 * or lighten it by 0.3 when the lightness would drop below zero.
 */
fun Color.darkenColor(): Color {
    val color = android.graphics.Color.argb(this.alpha, this.red, this.green, this.blue)
    val hsv = floatArrayOf(0f, 0f, 0f)
    ColorUtils.colorToHSL(color, hsv)
    // Index 2 holds HSL lightness despite the array's name. Example: 0.2 becomes 0.5, and 0.8
    // becomes 0.5.
    hsv[2] = if ((hsv[2] - 0.3f) >= 0) hsv[2] - 0.3f else hsv[2] + 0.3f
    return Color(ColorUtils.HSLToColor(hsv))
}
