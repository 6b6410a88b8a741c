/*
 * Draws a 20dp gray volume icon that behaves as a button and is labelled with the play_test_sound
 * string for screen readers. A tap only calls the caller's onClick, so any sound playback belongs
 * to the caller.
 */
package settings.sound

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape
import app.language.LocaleStringResources.stringResourceLocale
import app.theme.ColorResources.LocalColors
import nl.talririx.R

@Composable
fun PlayTestSoundIcon(
    onClick: () -> Unit,
) {
    // Modifier order matters here: size fixes the icon at 20dp, and clip comes before clickable so
    // the press indication stays inside the circle.
    Icon(
        painter = painterResource(R.drawable.baseline_volume_up_24),
        contentDescription = stringResourceLocale(R.string.play_test_sound),
        tint = LocalColors.current.elementColors.grayShades.primary,
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                // The Button role makes accessibility services announce the icon as actionable
                // rather than as a plain image.
                role = Role.Button
            }
            .size(20.dp)
            .clip(CircleShape)
            .clickable { onClick() }
    )
}
