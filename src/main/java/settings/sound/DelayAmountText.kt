/*
 * Shows the audio delay in seconds as a localized sentence in the theme's secondary text color,
 * with its own semantics.
 */
package settings.sound

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.language.LocaleStringResources
import app.theme.ColorResources.LocalColors
import nl.talririx.R
import settings.sound.SoundViewModel.SoundUIState

@Composable
fun DelayAmountText(item: SoundUIState) {
    // Milliseconds are divided by 1000 and formatted to two decimals in the default locale, so
    // 1500 ms gives "1.50", or "1,50" where a comma is the separator.
    Text(
        text = LocaleStringResources.stringResourceLocaleFormat(
            R.string.amount_sound_delay,
            String.format("%.2f", (item.audioDelay.delayInMs / 1000))
        ),
        modifier = Modifier.semantics(mergeDescendants = false) { delaySemantics() },
        color = LocalColors.current.elementColors.text.secondary,
    )
}
