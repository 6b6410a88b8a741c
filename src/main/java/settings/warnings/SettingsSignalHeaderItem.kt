/*
 * Shows a 24 dp circular sound-alert icon that calls the supplied onClick when tapped. Its picture
 * reflects whether a signal is set. The flag and the callback come in through the constructor, so
 * the icon keeps no state beyond its interaction source.
 */
package settings.warnings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.talririx.R
import app.compose.wrappers2.FMXTheme

/**
 * The sound icon of a signal header, invoked with the AnimatedVisibilityScope of the header's icon
 * box (SignalHeaderAnimatedVisibility).
 */
class SignalHeaderIconContent(
    val hasSignal: Boolean,
    val onClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope){
        // When hasSignal is true, the sound-on icon is shown; otherwise the sound-off icon is
        // shown.
        val iconId = if (hasSignal) R.drawable.ic_sound_alert_on else R.drawable.ic_sound_alert_off

        // Clip comes before clickable so the bounded ripple, sized by the theme's ripple radius,
        // is drawn inside the circle. The remembered interaction source keeps press state across
        // recompositions.
        Image(
            painter = painterResource(id = iconId),
            contentDescription = "",
            modifier = Modifier
                .size(size= 24.dp)
                .clip(CircleShape) // Clip to circle shape
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        radius = FMXTheme.dimensions.radius.ripple.dp,
                        bounded = true
                    ),
                    onClick = onClick
                )
        )

    }
}
