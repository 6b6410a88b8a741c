/*
 * Holds two colours, each in its own Compose state and both private to the class.
 */
package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class ColorDuo(
  first: Color,
  second: Color
) {
  private val first by mutableStateOf(first)
  private val second by mutableStateOf(second)
}
