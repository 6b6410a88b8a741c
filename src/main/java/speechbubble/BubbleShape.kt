package speechbubble

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/** Where a speech bubble's arrow points from. */
enum class ArrowPosition { BottomCenter }

/** How a speech bubble's arrow is drawn. */
enum class ArrowStyle { FullTriangle }

/**
 * A speech bubble: a rectangle with [borderRadius] corners and, at [position], an arrow whose base is
 * [strokeWidth] wide and [arrowHeight] high; [glowWidth] is the shadow cast around it.
 */
class BubbleShape(
    val borderRadius: Dp,
    val position: ArrowPosition,
    val style: ArrowStyle,
    val strokeWidth: Dp,
    val arrowHeight: Dp,
    val glowWidth: Dp,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val radius = with(density) { borderRadius.toPx() }
        val base = with(density) { strokeWidth.toPx() }
        val arrow = with(density) { arrowHeight.toPx() }.coerceAtMost(size.height)
        val bodyBottom = size.height - arrow
        val path = Path().apply {
            addRoundRect(RoundRect(0f, 0f, size.width, bodyBottom, CornerRadius(radius, radius)))
            val center = size.width / 2f
            moveTo(center - base / 2f, bodyBottom)
            lineTo(center, size.height)
            lineTo(center + base / 2f, bodyBottom)
            close()
        }
        return Outline.Generic(path)
    }
}

/** The arrow is half its base high, plus [triangleHeightRatio] of its base. */
@Composable
fun rememberBubbleShape(
    borderRadius: Dp,
    position: ArrowPosition,
    style: ArrowStyle,
    triangleHeightRatio: Float,
    strokeWidth: Dp,
    glowWidth: Dp,
): BubbleShape = remember(borderRadius, position, style, triangleHeightRatio, strokeWidth, glowWidth) {
    BubbleShape(borderRadius, position, style, strokeWidth, strokeWidth * (0.5f + triangleHeightRatio), glowWidth)
}

/** Fills the bubble [shape] with [color] and keeps the content above its arrow. */
fun Modifier.bubbleBackground(shape: BubbleShape, color: Color): Modifier =
    this.shadow(shape.glowWidth, shape, clip = false).background(color, shape).padding(bottom = shape.arrowHeight)
