package app.overlay.anchor

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

// Composed factory drawing a moving, mirrored two-tone gradient inside the shape.
fun ShimmerBackgroundModifier(
    color: Color,
    shape: RoundedCornerShape
): @Composable Modifier.() -> Modifier = {
    val infiniteTransition = rememberInfiniteTransition()

    val translateAnim by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 400f,
        animationSpec = infiniteRepeatable(
            tween(1500, 0, LinearEasing),
            RepeatMode.Restart
        )
    )

    val brush = Brush.linearGradient(
        listOf(
            color.copy(alpha = 0.9f),
            color.copy(alpha = 0.4f)
        ),

        start = Offset(translateAnim, translateAnim),
        end = Offset(translateAnim + 100f, translateAnim + 100f),
        tileMode = TileMode.Mirror
    )

    then(
        background(
            brush,
            shape
        )
    )
}
