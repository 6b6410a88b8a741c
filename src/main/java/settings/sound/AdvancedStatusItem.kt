/*
 * Shows, inside a row, whether the phone speaker is forced for sound, as localized "enabled" or
 * "disabled" text in the theme's primary color at body font size.
 */
package settings.sound

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import nl.talririx.R
import settings.sound.SoundViewModel.SoundUIState
import app.compose.wrappers2.FMXTheme
import app.compose.wrappers2.body

@Composable
fun RowScope.AdvancedStatusItem(
    item: SoundUIState,
) {
    // A true forcePhoneSpeaker picks common_enabled and a false one picks common_disabled.
    Text(
        text = stringResource(
            if(item.forcePhoneSpeaker) R.string.common_enabled
            else R.string.common_disabled
        ),
        modifier = Modifier,
        color = FMXTheme.colors.primary,
        fontSize = FMXTheme.typography.body.fontSize,
        lineHeight = 21.78.sp,
    )
}
