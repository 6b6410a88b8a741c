package app.lambdas

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

/**
 * Slider slot that draws [content] inside a box whose [modifier] is scaled by the current [scale] value.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun scaledSliderSlot(
    modifier: Modifier,
    scale: State<Float>,
    content: @Composable () -> Unit
): @Composable (SliderState) -> Unit = {
    val scaleValue = scale.value
    Box(
        modifier = modifier.scale(scaleValue),
        contentAlignment = Alignment.TopStart,
        content = @Composable {
        // The scale is applied at draw time around the box centre, so the box keeps its unscaled
        // layout size.
        content()
    }
    )
}
