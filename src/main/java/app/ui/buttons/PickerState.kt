package app.ui.buttons

import androidx.compose.runtime.mutableStateOf

/*
holds the state for the picker: the currently selected text.
 */

class PickerState {
    /**
     * Written by Picker's collector; stays empty until the first selection is published.
     */
    val text = mutableStateOf("")
}
