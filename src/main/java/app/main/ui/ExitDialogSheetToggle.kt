package app.main.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows or hides the exit-dialog Compose bottom sheet to match `sheetOpenState`,
 * keeping `visibleFlag` in step with the sheet's animation. Mirrors the structure
 * of [TestMeisterSheetToggle].
 */
@OptIn(ExperimentalMaterial3Api::class)
class ExitDialogSheetToggle(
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
        // The state is read once, so each change to sheetOpenState needs its own toggle() call.
        val shouldBeVisible = sheetOpenState.value
        if (shouldBeVisible) {
            scope.launch {
                // The flag goes true before show() and stays true through the opening animation.
                visibleFlag.value = true
                sheetState.show()
            }
        } else {
            scope.launch {
                // The flag is cleared only after hide() returns, so the sheet stays marked visible
                // while it closes.
                sheetState.hide()
                visibleFlag.value = false
            }
        }
    }
}
