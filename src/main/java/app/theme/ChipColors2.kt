/*
 * Holds chip colours in Compose state. labelColor is read-only over private state, while the other
 * five expose their MutableState so callers read or assign .value.
 */
package app.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class ChipColors2(
    labelColor: Color,
    iconColor: Color,
    borderColor: Color,
    selectedColor: Color,
    disabledColor: Color,
    errorColor: Color
) {
    private val _labelColor = mutableStateOf(labelColor)
    val labelColor: Color
        get() = _labelColor.value
    val iconColor = mutableStateOf(iconColor)
    val borderColor = mutableStateOf(borderColor)
    val selectedColor = mutableStateOf(selectedColor)
    val disabledColor = mutableStateOf(disabledColor)
    val errorColor = mutableStateOf(errorColor)
}
