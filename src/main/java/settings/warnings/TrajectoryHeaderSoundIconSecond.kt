/*
 * Draws a 24dp round sound-alert icon that switches between the on and off drawables according to
 * soundOn. Clicks show a bounded ripple whose radius is read from LocalDimens, then call onToggle.
 */
package settings.warnings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.talririx.R
import app.theme2.DimensLocals.LocalDimens

@Composable
fun AnimatedVisibilityScope.TrajectoryHeaderSoundIconSecond(soundOn: Boolean, onToggle: (Boolean) -> Unit) {
    val resource = if (soundOn) {
        R.drawable.ic_sound_alert_on
    } else {
        R.drawable.ic_sound_alert_off
    }
    val painter = painterResource(resource)
    val modifier = Modifier
    val modifier2 = modifier.size(size = (24).dp)
    val clip = CircleShape
    // The circle clip comes before clickable, so the bounded ripple is drawn only within the round
    // shape.
    val modifier3 = modifier2.clip(clip)
    val cornerRadius = LocalDimens.current.radius.ripple
    // LocalDimens stores the ripple radius as a number, and it becomes dp here.
    val radius = cornerRadius.dp
    val rippleIndication = ripple(bounded = true, radius = radius)
    // Kept across recompositions so ongoing press interactions are not lost.
    val interactionSource = remember { MutableInteractionSource() }
    // The lambda is rebuilt only when onToggle changes, which keeps clickable stable between
    // recompositions.
    val onClick = remember(onToggle) { { onToggle(true) } }
    val modifier4 = modifier3.clickable(interactionSource = interactionSource, indication = rippleIndication, onClick = onClick)
    val contentDescription = ""
    Image(painter = painter, contentDescription = contentDescription, modifier = modifier4)
}
