/*
 * Draws a drawable icon inside a filled circle with a 4 dp border in the theme's danger color, and
 * the icon and border share one alpha. PulseAnimation hands its content a pulse alpha and a flag
 * saying whether it is pulsing. While pulsing, that alpha is used; otherwise the alpha eases to a
 * dimmed or full level. Each change of the flag is reported through the start or finish callback.
 */
package design.vms

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.curve.PulseAnimation
import colors.SafetyCamera
import app.compose.wrappers2.AppTheme
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

@Composable
fun VmsDefault(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    dimming: Boolean,
    onPulseFinished: () -> Unit,
    onPulseStart: () -> Unit,
    showPulse: Boolean,
) {
    // The pulse alpha stays within 0.5 to 1 over 800 ms, and delayMillis receives 10 seconds as
    // 10000 ms.
    PulseAnimation(
        enabled = showPulse,
        range = 0.5f..1f,
        duration = 800.milliseconds,
        delayMillis = 10.seconds.inWholeMilliseconds,
        content = { pulseAlpha, isPulsing ->
            val fullAlpha = if (isPulsing) {
                pulseAlpha
            } else {
                // This is composed only while not pulsing, so the state is created anew each time
                // pulsing ends. It eases to 0.5 when dimming and to 1 otherwise.
                val fullAlpha2 by animateFloatAsState(
                    targetValue = if (dimming) 0.5f else 1f,
                    label = "dimming animation for item views"
                )
                fullAlpha2
            }

            LaunchedEffect(isPulsing) {
                // Keyed on isPulsing, so it runs on first composition and again on every change.
                // An icon that starts out not pulsing therefore calls onPulseFinished once
                // straight away.
                if (isPulsing) onPulseStart() else onPulseFinished()
            }

            Box(
                modifier = modifier
                    .size(AppTheme.dimensions.size.icon)
                    .clip(CircleShape)
                    .background(color = Color.SafetyCamera.inBackground)
                    .border(4.dp, AppTheme.colors.palette.danger.copy(alpha = fullAlpha), CircleShape),
                contentAlignment = Alignment.TopStart
            ) {
                // Clip comes before background on the box, so the fill is round. The image is
                // given the same size as the box and is centered, which overrides the box's
                // TopStart alignment for this child.
                Image(
                    modifier = Modifier
                        .size(AppTheme.dimensions.size.icon)
                        .align(Alignment.Center),
                    painter = painterResource(icon),
                    contentDescription = null,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Inside,
                    alpha = fullAlpha,
                    colorFilter = null,
                )
            }
        }
    )
}

/**
 * [VmsDefault] in the form the matrix-sign portal calls it (app/vms/VmsPortal.kt), argument for
 * argument: the sign's icon, whether it is dimmed, the two actions (run when the pulse ends and
 * when it starts) and whether it pulses.
 */
@Composable
fun vmsDefault(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    selected: Boolean,
    onClick: () -> Any?,
    onLongClick: () -> Any?,
    pulsing: Boolean,
) = VmsDefault(modifier, iconRes, selected, { onClick() }, { onLongClick() }, pulsing)
