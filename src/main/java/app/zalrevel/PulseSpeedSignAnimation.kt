/*
 * Plays five pulse cycles when pulsing is requested. Each cycle shrinks and restores a radius
 * animatable, then launches a ripple in which one animatable grows from half the sign size to the
 * pulse size while another fades from 1 to 0.
 */
package app.zalrevel

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.textstyles.SignStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun PulseSpeedSignAnimation(
    isPulsing: Boolean,
    initialRadiusAnimatable: Animatable<Float, AnimationVector1D>,
    initialRadius: Float,
    targetRadius: Float,
    shrinkEasing: CubicBezierEasing,
    densityValue: Density,
    coroutineScope: CoroutineScope,
    pulseSizeDp: Dp,
    sizeHolder: SignStyle,
    fadeAnimatable: Animatable<Float, AnimationVector1D>,
    pulseAnimatable: Animatable<Float, AnimationVector1D>,
    pulseEasing: CubicBezierEasing
) {
    if (isPulsing) {
        // Nothing runs when isPulsing is false.
        repeat(5) {
            // Snapping first makes each cycle start from initialRadius, even if an earlier
            // animation left the value elsewhere.
            initialRadiusAnimatable.snapTo(initialRadius)
            // Suspends for 300 ms of shrinking and then 100 ms of restoring before the ripple
            // begins.
            initialRadiusAnimatable.animateTo(targetRadius, tween(300, easing = shrinkEasing))
            initialRadiusAnimatable.animateTo(initialRadius, tween(100, easing = EaseOut))
            // The ripple starts at half the sign size. For example, a 48 dp sign at density 2
            // gives 48 px.
            val r = with(densityValue) { sizeHolder.signSize.toPx() / 2 }
            val expand = with(densityValue) { pulseSizeDp.toPx() }
            // This is launched rather than awaited, so the 1500 ms ripple keeps running into the
            // next cycle.
            coroutineScope.launch {
                fadeAnimatable.snapTo(r)
                pulseAnimatable.snapTo(1f)

                launch {
                    initialRadiusAnimatable.animateTo(
                        targetValue = initialRadius,
                        animationSpec = tween(durationMillis = 100, easing = EaseOut)
                    )
                }
                launch {
                    fadeAnimatable.animateTo(
                        targetValue = expand,
                        animationSpec = tween(durationMillis = 1500, easing = pulseEasing)
                    )
                }
                launch {
                    pulseAnimatable.animateTo(
                        targetValue = 0f,
                        animationSpec = tween(durationMillis = 1500, easing = pulseEasing)
                    )
                }
            }
            // With the 400 ms shrink and restore, each cycle lasts about 1400 ms. The next cycle's
            // snapTo therefore cuts off the end of the previous ripple.
            delay(1000)
        }
    }
}
