/*
 * Keeps a sheet and its host ComposeView in step with a Boolean request: showing makes the view
 * visible before the sheet animates open, and hiding animates the sheet closed before the view is
 * removed.
 */
package app.talvera.settings

import android.view.View
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView

@OptIn(ExperimentalMaterial3Api::class)
suspend fun SheetVisibilityEffect(
    composeView: ComposeView,
    sheetState: SheetState,
    visibleState: State<Boolean>,
    visibilityState: MutableState<Boolean>,
) {
    if (visibleState.value) {
        visibilityState.value = true
        composeView.visibility = View.VISIBLE
        sheetState.show()
    } else {
        // hide() suspends while the sheet animates, so the view and content stay visible until it
        // ends.
        sheetState.hide()
        visibilityState.value = false
        composeView.visibility = View.GONE
    }
}
