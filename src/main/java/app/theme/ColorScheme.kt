package app.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * Each color is held in snapshot state. Composables that read a property recompose when that
 * color's holder gets a new value.
 */
class ColorScheme(
    primary: Color,
    secondary: Color,
    tertiary: Color,
    surface: Color,
    error: Color,
    onPrimary: Color,
    onSecondary: Color,
    onTertiary: Color,
    onSurface: Color,
    outline: Color,
    background: Color
) {
    /**
     * A private holder behind a getter-only property lets outside code read primary but not assign
     * it. The same pattern is used for the other non-on colors.
     */
    private val _primary = mutableStateOf(primary)
    val primary: Color
    get() = _primary.value

    private val _secondary = mutableStateOf(secondary)
    val secondary: Color
        get() = _secondary.value

    private val _tertiary = mutableStateOf(tertiary)
    val tertiary: Color
        get() = _tertiary.value

    private val _surface = mutableStateOf(surface)
    val surface: Color
        get() = _surface.value

    private val _error = mutableStateOf(error)
    val error: Color
        get() = _error.value

    /**
     * The on* colors expose the MutableState itself, so any caller can assign .value.
     */
    val onPrimary = mutableStateOf(onPrimary)
    val onSecondary = mutableStateOf(onSecondary)
    val onTertiary = mutableStateOf(onTertiary)
    val onSurface = mutableStateOf(onSurface)

    private val _outline = mutableStateOf(outline)
    val outline: Color
        get() = _outline.value

    private val _background = mutableStateOf(background)
    val background: Color
        get() = _background.value
}
