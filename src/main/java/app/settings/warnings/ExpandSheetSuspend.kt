package app.settings.warnings

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun expandSheet(sheetState: SheetState, visibleState: MutableState<Boolean>) {
    // The flag is set before expanding, so it is already true while expand() suspends for the
    // animation.
    visibleState.value = true
    sheetState.expand()
}
