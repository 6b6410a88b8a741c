/*
 * Shows a circular progress indicator centred in all available space. A coroutine adds extra
 * rotation to it every step. The size and colour default to theme values.
 */
package app.design.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorResources.LocalColors
import app.theme2.DimensLocals.LocalDimens
import kotlinx.coroutines.delay

@Composable
fun FMXLoader(
    modifier: Modifier = Modifier,
    increment: Float = 5f,
    animate: Boolean = true,
    size: Dp = LocalDimens.current.size.large,
    strokeWidth: Dp = 4.dp,
    color: Color = LocalColors.current.primaryColors.accent
){
    // Accumulated degrees, kept across recompositions.
    var rotation by remember { mutableFloatStateOf(0f) }

    // Keyed on Unit, the loop starts once when the loader enters composition and is cancelled when
    // it leaves.
    LaunchedEffect(Unit) {
        while (animate) {
            // About 1000 / 16 = 62.5 steps a second, so with the default increment of 5 the extra
            // spin is about 312 degrees a second, less any delay overhead.
            delay(16L)
            rotation += increment
        }
    }
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // With no progress value this is the indeterminate form, so `rotation` adds to its own
        // spin.
        CircularProgressIndicator(
            modifier = Modifier
                .rotate(rotation)
                .size(size),
            color = color,
            strokeWidth = strokeWidth
        )
    }
}
