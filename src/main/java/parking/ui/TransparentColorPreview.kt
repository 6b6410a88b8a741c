/*
 * Preview content that draws a bottom sheet drag handle in a transparent color.
 */
package parking.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import bottomsheet.DragHandle

object TransparentColorPreview {
    @Composable
    operator fun invoke() {
        DragHandle(color = Color.Transparent)
    }
}
