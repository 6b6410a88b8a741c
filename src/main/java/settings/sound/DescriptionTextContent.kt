/*
 * Shows the localized speech-commands description as start-aligned body text inside an animated
 * section, and draws nothing when the description is null.
 */
package settings.sound

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.language.stringResourceLocale
import app.compose.wrappers2.FMXTheme
import settings.sound.SoundViewModel.SoundUIState
import app.compose.wrappers2.body

@Composable
fun AnimatedVisibilityScope.DescriptionTextContent(state: SoundUIState) {
    // A null description means no Text is emitted at all, so no padding or empty line is left in
    // its place.
    state.speechCommandsState.description?.let { description ->
        Text(
            color = FMXTheme.colors.onSurfaceVariant,
            text = stringResourceLocale(description),
            fontSize = FMXTheme.typography.body.fontSize,
            modifier = Modifier
                .padding(top = FMXTheme.dimensions.small)
                .semantics { },
            textAlign = TextAlign.Start,
        )
    }
}
