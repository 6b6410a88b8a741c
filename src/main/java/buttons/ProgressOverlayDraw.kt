/*
 * Draws a progress bar behind a component's own content. A translucent black rounded rectangle
 * fills from the left edge in proportion to the progress state, and then the content is drawn on
 * top.
 */
package buttons

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class ProgressOverlayDraw(
    val cornerRadius: Int,
    private val progress: State<Float>,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        // The width scales with progress, so 0.25 on a 200px-wide scope gives a 50px bar at full
        // height and 33% opacity.
        scope.drawRoundRect(
            color = Color.Black,
            topLeft = Offset.Zero,
            size = Size(width = progress.value * scope.size.width, height = scope.size.height),
            cornerRadius = CornerRadius(cornerRadius.toFloat(), cornerRadius.toFloat()),
            alpha = 0.33f,
        )
        // The content is drawn after the bar, so it stays on top of the bar.
        scope.drawContent()
    }
}
