package app.callbacks2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/** Draws a line of [lineWidth] along the bottom edge of the drawing area. */
class DrawBehindLine(val lineWidth: Dp, val color: Color) : (DrawScope) -> Unit {
    /**
     * The line sits at y = height, the bottom edge, so about half the stroke falls below the
     * bounds. For example, 2.dp at density 2 gives a 4 px stroke with 2 px inside.
     */
    override fun invoke(p1: DrawScope) {
        val strokeWidth = with(p1) { lineWidth.toPx() }
        p1.drawLine(
            color = color,
            start = Offset(0f, p1.size.height),
            end = Offset(p1.size.width, p1.size.height),
            strokeWidth = strokeWidth
        )
    }
}
