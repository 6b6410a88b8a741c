/*
 * Draws DragHandle with Color.Transparent, so it does not paint a visible handle.
 */
package parking.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import bottomsheet.DragHandle

internal object TransparentDividerContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DragHandle(color = Color.Transparent)
    }
}
