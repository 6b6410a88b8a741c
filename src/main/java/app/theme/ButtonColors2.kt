/*
 * Holds a button's five colours, each in its own Compose state, so reads during composition are
 * tracked. Four are exposed as read-only Color getters over private state, and nothing in this
 * class assigns them.
 */
package app.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class ButtonColors2(
    contentColor: Color,
    disabledContent: Color,
    containerColor: Color,
    disabledContainer: Color,
    focusedColor: Color
) {
    private val _contentColor = mutableStateOf(contentColor)
    val contentColor: Color
        get() = _contentColor.value
    private val _disabledContent = mutableStateOf(disabledContent)
    val disabledContent: Color
        get() = _disabledContent.value
    private val _containerColor = mutableStateOf(containerColor)
    val containerColor: Color
        get() = _containerColor.value
    /**
     * Unlike its neighbours, disabledContainer exposes the MutableState itself, so callers read
     * and assign .value directly.
     */
    val disabledContainer = mutableStateOf(disabledContainer)
    private val _focusedColor = mutableStateOf(focusedColor)
    val focusedColor: Color
        get() = _focusedColor.value
}
