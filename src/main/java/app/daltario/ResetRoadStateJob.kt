/*
 * Returns the road state to 0 one second later, but only if it currently holds 1 to 4. Any other
 * value is left as it is.
 */
package app.daltario

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

class ResetRoadStateJob(
    private val roadState: MutableIntState
) {

    suspend fun run() {
        if (roadState.intValue in 1..4) {
            delay(1000L)
            roadState.intValue = 0
        }
    }
}
