/*
 * Shows content in a centered box with a particle pop whose progress tweens from 0 to 1 over the
 * configured duration. Progress, count, angles and a color Animatable live in remembered state and
 * are passed as state objects to PopEffectContent. Meanwhile a coroutine launched once runs
 * PopEffectAnimation on the same Animatable and duration state.
 */
package app.ui.curve

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.ColorResources.LocalColors
import app.util.varianceFactor
import kotlin.random.Random

@Composable
fun PopEffect(
    modifier: Modifier,
    config: PopEffectConfig,
    color: Color,
    seed: Int = Random.nextInt(),
    content: @Composable () -> Unit
) {
    val duration = remember {
        mutableStateOf(config.duration)
    }
    // particle animation progress
    val zeroToOne = remember {
        mutableFloatStateOf(0f)
    }
    val zeroToOneSmoothed = animateFloatAsState(
        targetValue = zeroToOne.floatValue,
        animationSpec = tween(duration.value.inWholeMilliseconds.toInt()),
        label = "preview progress",
    )

    // start the progress animation
    SideEffect {
        // Runs after the first composition commits, so the smoothed progress starts at 0 and then
        // tweens to 1.
        zeroToOne.floatValue = 1f
    }

    val seededRandom = remember(seed) {
        Random(seed)
    }

    // use mutableIntState instead of ParticleConfig.count directly
    val count = remember {
        mutableIntStateOf(config.particleConfig.count)
    }

    val circleColors = LocalColors.current
    // Computed once: angle i is i/count of a full turn times varianceFactor, e.g. count 8 and i 2
    // give 90 degrees before scaling.
    val randomAngles = remember {
        (0..count.intValue).map { i ->
            i.toFloat() / count.intValue * 360f * seededRandom.varianceFactor(config.particleConfig.angleVariance)
        }.let(::mutableStateOf)
    }

    val alpha = remember {
        Animatable(color)
    }

    // Keyed on Unit, so it starts once when PopEffect enters composition and is cancelled when it
    // leaves.
    LaunchedEffect(Unit) {
        PopEffectAnimation(
            animatable = alpha,
            colors = circleColors,
            state = duration,
        ).animate()
    }

    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        PopEffectContent(
            config = config,
            colorAnimatable = alpha,
            progress = zeroToOneSmoothed,
            countState = count,
            random = seededRandom,
            angles = randomAngles,
            content = { content() }
        )
    }
}
