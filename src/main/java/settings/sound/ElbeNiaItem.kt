/*
 * Shows the trailing control for one sound pack in a row. While work on the pack is in progress,
 * it shows a selected select button. When the pack can be downloaded, it shows a round
 * primary-coloured Download badge instead. Otherwise it shows nothing.
 */
package settings.sound

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import components.SoundPackSelectButton
import app.language.stringResourceLocale
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import nl.talririx.models.enums.SoundPacks
import app.compose.wrappers2.body

@Composable
fun RowScope.ElbeNiaItem(
    inProgress: Boolean,
    onSelect: (SoundPacks) -> Unit,
    elbeNia: SoundPacks,
    downloadable: Boolean
) {

    // inProgress is checked first, so a pack that is both in progress and downloadable gets the
    // select button, not the badge.
    if(inProgress) {
        SoundPackSelectButton(modifier = Modifier, selected = true, onClick = { onSelect(elbeNia) })
    } else if(downloadable){
        // The badge has no click handler, so onSelect is reached only through the in-progress
        // button, always with this item's pack.
        Box(modifier = Modifier
            .clip(CircleShape)
            .background(FMXTheme.colors.primary)
            .padding(horizontal = FMXTheme.dimensions.small, vertical = FMXTheme.dimensions.extraSmall), contentAlignment = Alignment.TopStart){
            Text(
                stringResourceLocale(R.string.download),
                color = FMXTheme.colors.onPrimary,
                fontSize = FMXTheme.typography.body.fontSize,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
