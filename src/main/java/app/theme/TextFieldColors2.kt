/*
 * Holds a text field's five colours in Compose state: textColor is read-only over private state,
 * and the other four expose MutableState for callers to read or assign.
 */
package app.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class TextFieldColors2(
    textColor: Color,
    placeholderColor: Color,
    cursorColor: Color,
    focusedBorder: Color,
    unfocusedBorder: Color
) {
    private val _textColor = mutableStateOf(textColor)
    val textColor: Color
        get() = _textColor.value

    val placeholderColor = mutableStateOf(placeholderColor)
    val cursorColor = mutableStateOf(cursorColor)
    val focusedBorder = mutableStateOf(focusedBorder)
    val unfocusedBorder = mutableStateOf(unfocusedBorder)
}
