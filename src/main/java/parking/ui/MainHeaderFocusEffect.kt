/*
 * Run as a suspend function of a coroutine scope, it clears focus through the FocusManager only
 * when sheetExpanded reads false, and otherwise does nothing.
 */
package parking.ui

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope

internal class MainHeaderFocusEffect(
        private val focusManager: FocusManager,
        private val sheetExpanded: State<Boolean>,
) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
                if (!sheetExpanded.value) {
                        focusManager.clearFocus()
                }
        }
}
