/*
 * Draws a full-width box of the requested height filled with a vertical fade from translucent
 * black to transparent.
 */
package app.design.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
@JvmName("BottomShadow")
fun BottomShadow(alpha: Float = 0.1f, height: Dp) {
    // The alpha sets the opacity at the top edge. With the default of 0.1, the top starts as black
    // at 10% opacity and fades to fully transparent at the bottom, and the two-color gradient
    // spans the whole box height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(
                // Fades from translucent black at the top to transparent at the bottom
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color.Black.copy(alpha = alpha),
                        Color.Transparent
                    )
                )
            )
    )
}
