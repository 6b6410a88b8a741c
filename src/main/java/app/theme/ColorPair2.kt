package app.theme

import androidx.compose.runtime.mutableStateOf

/**
 * Both halves are MutableState, so either wrapper can be swapped independently of the other.
 */
class ColorPair2(first: ContentColor, second: ContainerColor) {
    val first = mutableStateOf(first)
    val second = mutableStateOf(second)
}
