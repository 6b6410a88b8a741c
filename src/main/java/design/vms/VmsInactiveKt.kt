/*
 * Draws a fixed-size circle filled with a palette colour, whose border alpha is either eased to a
 * steady value or cycled without end. When active is false, the alpha animates once toward 0.5 if
 * enabled and toward 1 if not. When active is true, an infinite transition drives it from 1 to 0.5
 * and back.
 */
@file:JvmName("VmsInactiveKt")
package design.vms

import app.theme.paletteColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme

/**
 * Shows a circle with a border whose opacity is animated
 *
 * @param modifier for the circle
 * @param enabled when true, the border is dimmed to half opacity
 * @param active when true, the border pulses between full and half opacity
 */
@Composable
fun VmsInactive(
    modifier: Modifier,
    enabled: Boolean,
    active: Boolean,
) {
    // The transition is remembered on every composition, even when inactive, so its slot stays
    // fixed while only the branch below changes with active.
    val infiniteTransition = rememberInfiniteTransition(label = "")

    val pulseAlpha by if (!active) {
        animateFloatAsState(
            targetValue = if (enabled) 0.5f else 1f,
            label = "dimming animation for item views",
        )
    } else {
        // Each leg takes 400 ms and reverses, so one full bright, dim, bright cycle lasts 800 ms.
        infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = 0.5f,
            label = "pulsing animation for lane arrows",
            animationSpec =
                infiniteRepeatable(
                    animation = tween(durationMillis = 400),
                    repeatMode = RepeatMode.Reverse,
                ),
        )
    }

    // Clipping before the background keeps the fill circular; the 4 dp border is drawn on top with
    // the animated alpha, so 0.5 makes the border colour half transparent.
    Box(
        modifier =
            modifier
                .size(AppTheme.dimensions().vms.size)
                .clip(CircleShape)
                .background(paletteColor())
                .border(4.dp, AppTheme.colors().vms.border.copy(alpha = pulseAlpha), CircleShape),
    )
}
