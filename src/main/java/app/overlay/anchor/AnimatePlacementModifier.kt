/*
 * Makes a layout slide to each new position its parent gives it instead of jumping there. onPlaced
 * records the node's rounded position in its parent as the target. The offset block creates one
 * Animatable the first time it runs and launches a spring job whenever the target changes. It then
 * draws the node shifted by the animated value minus the target, so the drawn position trails the
 * real one until the gap closes. The target state, the Animatable and the coroutine scope are
 * remembered across recompositions and shared by both lambdas.
 */
package app.overlay.anchor

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.util.fastRoundToInt
import kotlinx.coroutines.launch

internal fun Modifier.animatePlacement(orientation: androidx.compose.foundation.gestures.Orientation?): Modifier = composed {
    val coroutineScope = rememberCoroutineScope()
    val targetOffset = remember { mutableStateOf(IntOffset.Zero) }
    val animatedOffset = remember { mutableStateOf<Animatable<IntOffset, AnimationVector2D>?>(null) }

    // Only the axis of the given orientation is tracked, and the other axis stays 0; without an
    // orientation both axes are tracked.
    this.onPlaced { coordinates ->
        when(orientation){
            androidx.compose.foundation.gestures.Orientation.Horizontal -> {
                val x = coordinates.positionInParent().x.fastRoundToInt()
                targetOffset.value = IntOffset(x, 0)
            }
            androidx.compose.foundation.gestures.Orientation.Vertical -> {
                val y = coordinates.positionInParent().y.fastRoundToInt()
                targetOffset.value = IntOffset(0, y)
            }
            null -> {
                val position = coordinates.positionInParent()
                targetOffset.value = IntOffset(position.x.fastRoundToInt(), position.y.fastRoundToInt())
            }
        }
    }.offset {
        // The Animatable starts at whatever target is recorded at that moment, so its value and
        // target match and the first placement draws with a zero shift.
        val animatable = animatedOffset.value ?:
        Animatable(targetOffset.value, IntOffset.VectorConverter).also {
            animatedOffset.value = it
        }

        // Comparing with the Animatable's own target rather than its current value starts one job
        // per new target. A job launched mid-flight interrupts the running one, which continues
        // from the current value.
        if (animatable.targetValue != targetOffset.value) {
            coroutineScope.launch {
                animatePlacementJob(animatable, targetOffset)
            }
        }

        val lastValue = animatedOffset.value

        // With an animated x of 40 and a target x of 100, the node is drawn at -60, that is 60 px
        // left of its placed spot, and the shift reaches 0 when the spring settles.
        if(lastValue != null){
            IntOffset(
                x = lastValue.value.x - targetOffset.value.x,
                y = lastValue.value.y - targetOffset.value.y
            )
        } else {
            IntOffset.Zero
        }
    }
}
