/*
 * Animates the given Animatable to the offset that offsetState holds when the call starts, using a
 * spring, and suspends until that animation ends or another animateTo call on the same Animatable
 * interrupts it.
 */
package app.overlay.anchor

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset

internal suspend fun animatePlacementJob(
    animatableOffset: Animatable<IntOffset, AnimationVector2D>,
    offsetState: MutableState<IntOffset>
){
    val targetValue: IntOffset = offsetState.value
    val animSpec = spring<IntOffset>(stiffness = 400f)

    animatableOffset.animateTo(targetValue, animSpec)
}
