/*
 * Runs the completion animation as one coroutine in the caller's scope and returns its Job: a
 * spring pop, then the visibility flag toggled every 250 ms, ending hidden.
 */
package parking.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Pops the icon in, then blinks it three times.
fun CoroutineScope.CompleteIconEffect(animatable: Animatable<Float, AnimationVector1D>, isVisible: MutableState<Boolean>) =
    launch {
        // animateTo suspends until the spring settles, so blinking waits for the pop; a 0.5
        // damping ratio lets the value overshoot 1.0 first.
        animatable.animateTo(1.0f, spring(dampingRatio = 0.5f, stiffness = 50f))
        isVisible.value = true
        delay(250L)
        isVisible.value = false
        delay(250L)
        isVisible.value = true
        delay(250L)
        isVisible.value = false
        delay(250L)
        isVisible.value = true
        delay(250L)
        isVisible.value = false
    }
