/*
 * Holds the current ChipColors2 in Compose state behind a read-only getter.
 */
package app.theme

import androidx.compose.runtime.mutableStateOf

class ThemeState(theme: ChipColors2) {
    private val _theme = mutableStateOf(theme)
    val theme: ChipColors2
        get() = _theme.value
}
