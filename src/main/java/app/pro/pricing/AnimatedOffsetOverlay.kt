/*
 * Shows the recommended bubble above sibling content (zIndex 999), pushed down by the drag's
 * vertical position and shifted by an animated offset. Only callable inside animated-visibility
 * content.
 */
package app.pro.pricing

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.zIndex
import app.pro.pricing2.RecommendedBubble
import app.semantics.pxToDp

@Composable
fun AnimatedVisibilityScope.AnimatedOffsetOverlay(
    dragOffset: MutableState<Offset>,
    animatedYOffset: State<Float>,
) {
    // Negative drag y is clamped to zero, so a drag of -40px adds no top padding.
    RecommendedBubble(
        modifier = Modifier
            .zIndex(999f)
            .padding(
                top = dragOffset.value.y.coerceAtLeast(0f).pxToDp(),
            ),
        offset = Offset(0f, animatedYOffset.value),
    )
}
