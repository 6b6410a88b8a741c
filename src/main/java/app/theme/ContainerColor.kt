/*
 * Wraps one container colour in observable, assignable Compose state.
 */
package app.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class ContainerColor(color: Color) {
    val value = mutableStateOf(color)
}
