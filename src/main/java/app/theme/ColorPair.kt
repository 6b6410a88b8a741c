/*
 * Holds a start and end colour in Compose state; only start is readable from outside.
 */
package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class ColorPair(start: Color, end: Color) {
  val start by mutableStateOf(start)
  private val end by mutableStateOf(end)
}
