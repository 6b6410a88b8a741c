/*
 * Wraps one content colour in observable, assignable Compose state.
 */
package app.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class ContentColor(value: Color) {
    val value = mutableStateOf(value)
}
