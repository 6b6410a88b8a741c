package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Takes no state and always leaves the slot empty.
 */
class ToggleSpacerContent() {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Nothing is drawn in this slot.
    }
}
