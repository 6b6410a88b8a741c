/*
 * Modifier extensions for placement animation, conditional chaining, a theme-aware ripple click
 * and a shimmer background. withOrientation, rippleClickable and shimmerBackground build their
 * modifier through composed, so any remember inside them keeps its state separately for each
 * element they are applied to.
 */
package app.overlay.anchor

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.ColorUtils
import app.util.darkenColor

fun Modifier.withOrientation(
    orientation: Orientation? = null
) = composed(
    factory = { animatePlacement(orientation) }
)

@Composable
fun Modifier.conditional(
    condition: Boolean,
    modifier: @Composable Modifier.() -> Modifier
): Modifier {
    // The lambda is applied to an empty Modifier rather than to this, so its result has to be
    // appended with then; a false condition returns the chain unchanged.
    return if (condition) { then(modifier(Modifier)) } else this
}

fun Modifier.rippleClickable(
    color: Color,
    onClick: () -> Unit
) = composed {
    // Dark theme uses darkenColor; light theme instead shifts the colour's HSL lightness.
    val rippleColor = if (isSystemInDarkTheme()) {
        color.darkenColor()
    } else {
        // Compose colour channels are floats in 0..1, which the float overload of argb packs into
        // the ARGB int that ColorUtils expects.
        val colorInt = AndroidColor.argb(color.alpha, color.red, color.green, color.blue)
        val hsl = floatArrayOf(0.0f, 0.0f, 0.0f)
        ColorUtils.colorToHSL(colorInt, hsl)

        // increase light, or decrease it when the result would go past full lightness
        val lightness = hsl[2]
        // For example, 0.8 + 0.3 = 1.1 is over 1, so lightness becomes 0.5; 0.4 becomes 0.7; 0.7
        // gives exactly 1.0, which is not over 1 and so is kept as full lightness.
        hsl[2] = if (lightness + 0.3f > 1) lightness - 0.3f else lightness + 0.3f

        val newColor = ColorUtils.HSLToColor(hsl)
        Color(newColor)
    }

    then(
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(
                color = rippleColor
            ),
            onClick = onClick
        )
    )
}

fun Modifier.shimmerBackground(
    shape: RoundedCornerShape,
    color: Color
) = composed(
    factory = ShimmerBackgroundModifier(color, shape)
)
