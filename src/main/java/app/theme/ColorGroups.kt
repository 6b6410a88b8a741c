package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

/**
 * Four colour sets are kept in Compose state. duoColors is private, so callers see three.
 */
class ColorGroups(
  quintColors: ColorQuint,
  pairColors: ColorPair,
  quadColors: ColorQuad,
  duoColors: ColorDuo
) {
  val quintColors by mutableStateOf(quintColors)
  val pairColors by mutableStateOf(pairColors)
  val quadColors by mutableStateOf(quadColors)
  private val duoColors by mutableStateOf(duoColors)
}
