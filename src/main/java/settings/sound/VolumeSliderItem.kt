/*
 * Shows the volume as an app slider over 0 to 100 with a volume thumb.
 */
package settings.sound

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.ui.buttons.FMXSlider as AppSlider
import app.ui.buttons.VolumeThumb

@Composable
fun RowScope.VolumeSliderItem (
    item: SoundViewModel.SoundUIState,
    onValueChange: (Float) -> Unit
) {
    // The position comes only from item.volumeItem.volume, so the caller must write each
    // onValueChange value back into the state for the thumb to move.
    AppSlider(
        modifier = Modifier
            .semantics(mergeDescendants = false) {
            },
        value = item.volumeItem.volume,
        valueRange = 0f..100f,
        thumb = { VolumeThumb() },
        onValueChange = onValueChange
    )
}
