/*
 * Renders a clickable rounded column with a thin gradient outline and a translucent white layer
 * painted over its content. The selection flag picks the theme's selected or unselected gradient.
 * Selected rows turn the outline's angle through a full circle every 20 seconds, while unselected
 * rows hold it at 180 degrees. The angle is kept in float state and read in the draw block, which
 * turns it into gradient end points.
 */
@file:JvmName("SubscriptionSelectionRowKt")

package subscription

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.FMXTheme
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Padding comes after the draw modifier, so the outline and overlay cover the full clipped bounds
 * and only the content is inset.
 */
@Composable
fun SubscriptionSelectionRow(
    modifier: Modifier,
    onClick: () -> Unit,
    isSelected: Boolean,
    padding: PaddingValues,
    content: @Composable () -> Unit,
) {

    val borderGradientTransition = rememberInfiniteTransition(label = "selection row transitions")
    // Keyed on isSelected, so a change recreates the state at 180 degrees. While the row is
    // selected, each composition overwrites it with the transition's angle, which runs linearly
    // from 0 to 360 over 20 seconds and then restarts.
    val gradientAngle = remember(isSelected) { mutableFloatStateOf(180f) }.apply {
        if (isSelected) {
            this.floatValue = borderGradientTransition.animateFloat(
                0f, 360f,
                infiniteRepeatable(
                    animation = tween(durationMillis = 20_000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                ), label = "border rotation"
            ).value
        }
    }
    val colors = if (isSelected) FMXTheme.colors.proColors.selectedGradient.value else FMXTheme.colors.proColors.unselectedGradient.value

    // The gradient brush below is built from this colour list.
    val solidColor = colors.toList()

    // In the dimensions scope, radius resolves to the container radius, which the clip and both
    // drawn rectangles share so their corners line up.
    FMXTheme.dimensions.run {

        val cornerRadius = radius.container
        // The angle picks a point on the circle through the corners, with a radius of half the
        // diagonal. That point is clamped into the bounds with y mirrored, and the gradient runs
        // to it from its reflection through the centre. For a 200×100 row at 180 degrees, the
        // radius is about 111.8 and the point is (-11.8, 50), so the end is (0, 50) and the start
        // is (200, 50), giving a right-to-left gradient. The outline is stroked under the content
        // with soft-light blending, and the white layer is drawn over it.
        Column(
            modifier = modifier.clip(RoundedCornerShape(cornerRadius))
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = ripple(color = Color.White), onClick = { onClick() })
                .drawWithContent(
                    onDraw = {
                        val angle = gradientAngle.floatValue
                        val angleInRadians = (angle / 180f * kotlin.math.PI).toDouble()
                        val cosine = cos(angleInRadians).toFloat()
                        val sine = kotlin.math.sin(angleInRadians).toFloat()
                        val radius1 = sqrt(this@drawWithContent.size.width.pow(2) + this@drawWithContent.size.height.pow(2)) / 2f
                        val off2 = center + Offset(cosine * radius1, sine * radius1)
                        val off1 = Offset(min(off2.x.coerceAtLeast(0f), this@drawWithContent.size.width), this@drawWithContent.size.height - min(off2.y.coerceAtLeast(0f), this@drawWithContent.size.height))
                        val off = Offset(this@drawWithContent.size.width, this@drawWithContent.size.height) - off1

                        drawRoundRect(
                            brush = Brush.linearGradient(colors =solidColor, start = off, end = off1),
                            cornerRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx()),
                            style = Stroke(1.dp.toPx()),
                            blendMode = BlendMode.Softlight
                        )
                        drawContent()
                        drawRoundRect(color = Color(0x20FFFFFF), cornerRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx()))
                    })
                .padding(padding)
                .animateContentSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) { content() }
    }
}
