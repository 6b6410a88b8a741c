/*
 * Holds five colours in Compose state; all but second can be read from outside, and none can be
 * reassigned.
 */
package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class ColorQuint(
  first: Color,
  second: Color,
  third: Color,
  fourth: Color,
  fifth: Color
) {
  val first by mutableStateOf(first)
  private val second by mutableStateOf(second)
  val third by mutableStateOf(third)
  val fourth by mutableStateOf(fourth)
  val fifth by mutableStateOf(fifth)
}
