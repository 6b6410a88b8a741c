/*
 * Draws the audio delay slider inside a row. The thumb sits at item.audioDelay.delayInMs, and
 * every drag position goes straight to the view model's onSeekbarChanged.
 */
package settings.sound

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.ui.buttons.FMXSlider
import settings.sound.SoundViewModel.SoundUIState
import app.ui.buttons.DefaultThumb

@Composable
fun RowScope.DefaultItemContent(
    item: SoundUIState,
    viewModel: SoundViewModel
) {
    // Audio delay slider from 0 to 4000 ms; DelayAmountText shows
    // this same value divided by 1000.
    FMXSlider(
        modifier = Modifier.semantics(mergeDescendants = false) {
            // Accessibility semantics are set on the slider node alone and are not merged with its
            // children.
            audioDelaySeekBarSemantics()
        },
        value = item.audioDelay.delayInMs,
        onValueChange = viewModel::onSeekbarChanged,
        valueRange = 0f..4000f,
        thumb = { DefaultThumb() },
    )
}
