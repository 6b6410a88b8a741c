/*
 * Lays out, inside a column, a row holding a test-sounds badge that fades in while the UI state's
 * playTestSound flag is true and fades out when it turns false. The badge pairs the
 * locale-resolved test_sounds label with PlayTestSoundIcon and takes its colors from the theme's
 * surface palette.
 */
package settings.sound

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.wrappers2.AppTheme
import app.language.LocaleStringResources
import app.ui.items.InformationBadge
import nl.talririx.R

@Composable
fun ColumnScope.SettingsVolumeRow(
    item: SoundViewModel.SoundUIState
) {
    // weight(1f) is the reason this is a ColumnScope extension: the row takes its share of the
    // column's leftover height alongside any other weighted children.
    Row(
        modifier = Modifier.weight(1f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // When playTestSound turns false, the badge is removed only after the fade-out finishes,
        // while the outer row keeps its place.
        AnimatedVisibility(
            visible = item.playTestSound,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                InformationBadge(
                    text = LocaleStringResources.stringResourceLocale(id = R.string.test_sounds),
                    badgeIcon = {
                        PlayTestSoundIcon(
                            onClick = { }
                        )
                    },
                    textColor = AppTheme.appTheme.colors.elementColors.surface.textPrimary,
                    surfaceColor = AppTheme.appTheme.colors.elementColors.surface.base,
                )
            }
        }
    }
}
