/*
 * Draws a drawable icon at the theme's icon size whose opacity either pulses without end or eases
 * to a dimmed or full level. The pulse flag picks which animation drives the alpha, and dimming
 * only matters while pulse is false.
 */
package design.vms

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.compose.wrappers2.AppTheme

@Composable
fun VmsDanger(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    dimming: Boolean,
    pulse: Boolean,
) {
    // Remembered on every composition, whichever branch runs below, so the transition is already
    // in place when pulse turns on.
    val infiniteTransition = rememberInfiniteTransition(label = "")
    val pulseAlpha by if (pulse) {
        // Alpha runs from 1 to 0.5 over 400 ms and back over 400 ms, so one full pulse takes 800
        // ms and repeats forever.
        infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = 0.5f,
            animationSpec = infiniteRepeatable(tween(400), RepeatMode.Reverse),
            label = "pulsing animation for lane arrows"
        )
    } else {
        // Eases to 0.5 when dimming and to 1 otherwise, using the default animation spec.
        animateFloatAsState(
            targetValue = if (dimming) 0.5f else 1f,
            label = "dimming animation for item views"
        )
    }

    Image(
        modifier = modifier.size(AppTheme.dimensions.size.icon),
        painter = painterResource(id = icon),
        contentDescription = null,
        alignment = Alignment.Center,
        contentScale = ContentScale.Inside,
        alpha = pulseAlpha
    )
}
