/*
 * Hands each tap on the pointer input area to a TripActionHandler built with 1, the toggle state
 * and the road state. detectTapGestures keeps listening until the calling coroutine is cancelled.
 */
package app.daltario

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import ixtavik.TripActionHandler

class TapDetectJob(
    private val pointerScope: PointerInputScope,
    private val toggleState: MutableState<Boolean>,
    private val roadState: MutableIntState
) {

    suspend fun run() {
        pointerScope.detectTapGestures(
            onTap = TripActionHandler(1, toggleState, roadState)
        )
    }
}
