/*
 * Cycles a BounceState through LEFT, CENTER, RIGHT and CENTER three times, holding each value for
 * 150 ms, so one call lasts about 1.8 s and always ends on CENTER.
 */
package app.overlay.anchor

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun bouncyAnimation(bounceState: MutableState<BounceState>){
    val repetitions = 3

    for(i in 0..<repetitions){
        bounceState.value = BounceState.LEFT
        delay(150L)

        bounceState.value = BounceState.CENTER
        delay(150L)

        bounceState.value = BounceState.RIGHT
        delay(150L)

        bounceState.value = BounceState.CENTER
        delay(150L)
    }
}
