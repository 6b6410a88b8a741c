package composables.texts

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow

/**
 * Lambda with two branches: mode 0 forwards the given text with all spaces removed,
 * any other mode forwards the window position of the given layout coordinates.
 */
class ValueMapperListener(private val callback: (Any?) -> Unit, private val mode: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (mode) {
            // Only literal spaces are removed, not tabs or newlines. A value of the wrong type for
            // either mode throws ClassCastException.
            0 -> callback((value as String).replace(" ", ""))
            else -> callback((value as LayoutCoordinates).positionInWindow())
        }
    }
}
