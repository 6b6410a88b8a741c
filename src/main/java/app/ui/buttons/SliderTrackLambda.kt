/*
 * Supplies a slider's track slot. For each given slider state it draws the Material 3 default
 * track, 8 dp tall, in the caller's colours, with no stop indicator and no gap around the thumb.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)

package app.ui.buttons

import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SliderTrackLambda(
    val modifier: Modifier,
    val colors: SliderColors
) : @Composable (SliderState) -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(sliderState: SliderState) {
        // The track is drawn from the state passed in on each call.
        SliderDefaults.Track(
            sliderState = sliderState,
            modifier = modifier.height(8.dp),
            colors = colors,
            drawStopIndicator = null,
            thumbTrackGapSize = 0.dp
        )
    }
}
