/*
 * Draw callback that paints the wrapped content first, then covers its whole area with
 * colorState's current color, unless color equals 16.
 */
package bottomsheet

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class ContentDrawLambda(
    private val color: Long,
    private val colorState: State<Color>
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawContent()
        if (color != 16L) {
            drawScope.drawRect(color = colorState.value)
        }
    }
}
