/*
 * Draws a round parking badge: a filled circle with the parking_p drawable centred at three
 * quarters of the circle's diameter. The loading variant adds a sweep-gradient ring that an
 * infinite transition turns once per second, drawn over the background and image inside the same
 * circular clip.
 */
package app.galbezo

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import nl.talririx.R
import app.compose.wrappers2.FMXTheme

@Composable
fun ParkingIcon(
    modifier: Modifier = Modifier,
    color: Color = FMXTheme.colors.brand.primary.color,
    size: Dp = FMXTheme.dimensions.iconSize.medium,
) {
    // The image takes three quarters of the diameter, so a 24dp icon shows an 18dp image with a
    // 3dp margin on each side.
    val innerSize = remember { mutableStateOf(size - (size / 4)) }

    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(color),
        contentAlignment = Alignment.Center
    ) {

        Image(
            modifier = Modifier
                .size(innerSize.value),
            painter = painterResource(id = R.drawable.parking_p),
            contentDescription = null,
        )

    }
}

/**
 * A linear gradient with the same colour at both stops fills like a solid colour, while callers
 * can still pass any brush. The sweep brush stays transparent for its first tenth and brightens to
 * opaque white, giving the ring a fading tail.
 */
@Composable
fun ParkingLoadingIcon(
    modifier: Modifier = Modifier,
    brush: Brush = FMXTheme.colors.brand.primary.color.let { Brush.linearGradient(0f to it, 1f to it) },
    size: Dp = FMXTheme.dimensions.iconSize.medium,
    sweepBrush: Brush = Brush.sweepGradient(
        colorStops = *arrayOf(
            0f to Color.Transparent,
            0.1f to Color.Transparent,
            0.25f to Color.White.copy(alpha = 0f),
            0.5f to Color.White.copy(alpha = 0.5f),
            0.75f to Color.White.copy(alpha = 0.75f),
            1f to Color.White,
        )
    ),
    width: Dp = (size - (size / 4)) / 8,
) {
    val innerSize = remember { mutableStateOf(size - (size / 4)) }
    // With the default width of 3/32 of the size, a 24dp icon gets a 2.25dp stroke and 1.125dp of
    // padding.
    val innerWidth = remember { mutableStateOf(width / 2) }
    val infiniteTransition = rememberInfiniteTransition()
    // Each turn restarts from 0, and tween's default easing makes the ring speed up and slow down
    // within each second.
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000)
        )
    )

    // The clip comes before the background and drawing, so anything past the circle, the ring
    // included, is cut off.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(brush)
            .padding(innerWidth.value)
            .drawWithContent {
                // Drawing the content first puts the ring above the background and image.
                drawContent()
                // Rotating ring drawn over the padding around the icon
                rotate(angle) {
                    // For 24dp, the padded area is 21.75dp, so the radius is 10.875dp. The centred
                    // stroke spans 9.75dp to 12dp, so its outer edge meets the clip and it stays
                    // clear of the image's 9dp radius.
                    drawCircle(
                        brush = sweepBrush,
                        radius = this.size.minDimension / 2,
                        style = Stroke(width = width.toPx())
                    )
                }
            },
        contentAlignment = Alignment.Center
    ) {

        Image(
            modifier = Modifier
                .size(innerSize.value),
            painter = painterResource(id = R.drawable.parking_p),
            contentDescription = null,
        )

    }
}
