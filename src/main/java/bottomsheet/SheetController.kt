package bottomsheet

import androidx.compose.runtime.mutableStateOf

/**
 * Whether a modal bottom sheet is shown. Its sheet state's value check (androidx.room.c kind 2)
 * reports the sheet reaching Hidden here.
 */
class SheetController {
    val isVisible = mutableStateOf(true)

    fun onSheetHidden() {
        isVisible.value = false
    }
}
