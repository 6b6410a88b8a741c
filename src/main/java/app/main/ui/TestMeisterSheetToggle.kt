package app.main.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows or hides the TestMeister Compose bottom sheet to match `sheetOpenState`,
 * keeping `visibleFlag` in step with the sheet's animation.
 */
@OptIn(ExperimentalMaterial3Api::class)
class TestMeisterSheetToggle(
    private val scope: CoroutineScope,
    private val sheetOpenState: State<Boolean>,
    private val sheetState: SheetState,
    private val visibleFlag: MutableState<Boolean>,
    /** The continuation slot of the effect lambda that the Java hosts construct this as (always null there). */
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /** The LaunchedEffect block the hosts hand it to: one toggle per (re)start. */
    override suspend fun invoke(p1: CoroutineScope) = toggle()


    fun toggle() {
        // The state is read once per call, so a later change needs another toggle().
        val shouldBeVisible = sheetOpenState.value
        if (shouldBeVisible) {
            scope.launch {
                // The flag is set before show() so it is already true while the sheet animates in.
                visibleFlag.value = true
                sheetState.show()
            }
        } else {
            scope.launch {
                // hide() suspends until the sheet has finished sliding out, and only then is the
                // flag cleared.
                sheetState.hide()
                visibleFlag.value = false
            }
        }
    }
}
