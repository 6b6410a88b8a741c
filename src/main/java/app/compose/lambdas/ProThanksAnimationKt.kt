/*
 * Draws animated hearts on 128 dp canvases and stacks four of them above a car image.
 * HeartAnimation keeps five Animatable values across recompositions and passes the same instances
 * to HeartAnimationRunner, inside a LaunchedEffect, and to AnimatedPainterDraw, which builds the
 * canvas draw lambda, while heartAlphas sets the layer alpha. ProThankYouImageWithAnimation layers
 * four hearts with different durations and sizes.
 */
@file:JvmName("ProThanksAnimationKt")
package app.compose.lambdas

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.util.dpToPx
import kotlin.math.max
import nl.talririx.R

@Composable
fun HeartAnimation(
    modifier: Modifier = Modifier,
    durationMillis: Long = 0,
    small: Boolean = false,
) {
    val context = LocalContext.current

    // Small hearts start further right (65 versus 30 dp, turned into pixels).
    val startX = if (small) 65 else 30
    // remember keeps each Animatable across recompositions, so the values the runner moves are the
    // ones the draw lambda reads.
    val xHeartAnim = remember { Animatable(dpToPx(startX)) }
    // Starts at 20 for small hearts and -20 for the others.
    val colorAnim = remember { Animatable(if (small) 20f else -20f) }
    val yHeartAnim = remember { Animatable(dpToPx(140)) }
    val heartScaleAnim = remember { Animatable(0.25f) }
    val heartAlphas = remember { Animatable(1f) }

    // The keys are remembered instances that stay the same, so the effect starts once when the
    // heart enters composition and is cancelled when it leaves.
    LaunchedEffect(xHeartAnim, yHeartAnim, colorAnim, heartScaleAnim, heartAlphas) {
        HeartAnimationRunner(
            durationMillis,
            yHeartAnim,
            xHeartAnim,
            small,
            context,
            colorAnim,
            heartScaleAnim,
            heartAlphas
        )
    }


    val image =
        ImageVector.vectorResource(id = R.drawable.heart_red)
    val painter = rememberVectorPainter(image = image)

    Canvas(
        onDraw = AnimatedPainterDraw(
            xHeartAnim,
            yHeartAnim,
            colorAnim,
            heartScaleAnim,
            image,
            painter
        ),
        modifier = modifier
            .height(128.dp)
            .width(128.dp)
            .graphicsLayer(alpha = max(heartAlphas.value, 0.0f))
    )
}


@Composable
fun ProThankYouImageWithAnimation(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // TopStart puts all four hearts at the same corner, so they overlap, and each later heart
        // is drawn above the earlier ones.
        Box (contentAlignment = Alignment.TopStart){
            HeartAnimation()
            // Durations rise in steps of 4000 (0, 4000, 8000, 12000), and small alternates between
            // false and true.
            HeartAnimation(durationMillis = 4000, small = true)
            HeartAnimation(durationMillis = 8000)
            HeartAnimation(durationMillis = 12000, small = true)
        }
        // The Column places the car image below the heart Box, centred horizontally.
        Image(
            painter = painterResource(R.drawable.car_with_hearts),
            contentDescription = "car_with_hearts",
        )
    }
}
