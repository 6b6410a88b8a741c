/*
 * Shows one styled, tappable text item labelled with the locale-resolved install_tts_data string,
 * passing taps straight to the caller's onClick.
 */
package settings.sound

import androidx.compose.runtime.Composable
import app.language.LocaleStringResources.stringResourceLocale
import app.ui.items.StyledTextItem
import nl.talririx.R

@Composable
fun InstallTtsDataContent(onClick: () -> Unit) {
    StyledTextItem(
        text = stringResourceLocale(R.string.install_tts_data),
        onClick =  onClick

    )
}
