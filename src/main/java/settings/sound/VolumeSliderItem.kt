package settings.sound

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.util3.FloatRange
import app.ui.buttons.SliderComposables.AppSlider

@Composable
fun RowScope.VolumeSliderItem (
    item: SoundViewModel.SoundUIState,
    onValueChange: (Float) -> Unit
) {
    // The slider works on a 0 to 100 range. Item volume is shown on that scale, and changes go to
    // onValueChange.
    AppSlider(
        modifier = Modifier
            .semantics(mergeDescendants = false) {
            },
        value = item.volumeItem.volume,
        valueRange = FloatRange(min = 0f, max = 100f),
        icon = { },
        onValueChange = onValueChange
    )
}
