package app.textstyles

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Size and colours of the round speed-limit sign of the live-speed row (app.zalrevel). */
@Stable
sealed class SpeedSignStyle {
    abstract val size: Dp
    abstract val borderColor: Color
    abstract val borderWidth: Dp
    abstract val backgroundColor: Color

    /** A white sign with a red ring. */
    object Regular : SpeedSignStyle() {
        override val size: Dp = 48.dp
        override val borderColor: Color = Color(0xFFD7182A)
        override val borderWidth: Dp = 4.dp
        override val backgroundColor: Color = Color.White
    }

    data class Custom(
        override val size: Dp,
        override val borderColor: Color,
        override val borderWidth: Dp,
        override val backgroundColor: Color,
    ) : SpeedSignStyle()
}

/** The sign with [speedLimit] in its middle; a limit of 0 is unknown and shows "?". */
@Composable
fun SpeedSign(speedLimit: Int, style: SpeedSignStyle, modifier: Modifier = Modifier) {
    Box(modifier = modifier.signShape(style), contentAlignment = Alignment.Center) {
        Text(
            text = if (speedLimit != 0) speedLimit.toString() else "?",
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}

/** An empty sign of the same size, held in place while no limit is known. */
@Composable
fun SpeedSignPlaceholder(modifier: Modifier, style: SpeedSignStyle) {
    Box(modifier = modifier.signShape(style))
}

private fun Modifier.signShape(style: SpeedSignStyle): Modifier = this
    .size(style.size)
    .clip(CircleShape)
    .background(style.backgroundColor)
    .border(width = style.borderWidth, color = style.borderColor, shape = CircleShape)
