/*
 * Holds four colours in Compose state; only first is readable from outside, and none can be
 * reassigned.
 */
package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class ColorQuad(
  first: Color,
  second: Color,
  third: Color,
  fourth: Color
) {
  val first by mutableStateOf(first)
  private val second by mutableStateOf(second)
  private val third by mutableStateOf(third)
  private val fourth by mutableStateOf(fourth)
}
