package app.main.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows or hides the attribution sheet depending on the visibility flag, and updates the
 * visible-state holder accordingly.
 */
class AttributionSheetToggle(
    private val scope: CoroutineScope,
    private val attributionVisible: State<Boolean>,
    private val sheetState: SheetState,
    private val visibleState: MutableState<Boolean>,
    /** The continuation slot of the effect lambda that the Java hosts construct this as (always null there). */
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /** The LaunchedEffect block the hosts hand it to: one toggle per (re)start. */
    override suspend fun invoke(p1: CoroutineScope) = toggle()

    /**
     * Visibility is read once per call. The holder becomes true before show() and false only after
     * hide() returns, so it stays true for the whole animation.
     */
    fun toggle() {
        if (attributionVisible.value) {
            scope.launch {
                visibleState.value = true
                sheetState.show()
            }
        } else {
            scope.launch {
                sheetState.hide()
                visibleState.value = false
            }
        }
    }
}
