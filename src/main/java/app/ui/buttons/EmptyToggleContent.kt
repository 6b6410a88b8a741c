/*
 * A composable row slot that renders no content, so the row shows nothing here whatever toggle
 * state it is built with.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

internal class EmptyToggleContent(
    private val toggleState: MutableIntState,
    selectedState: Int
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Nothing is drawn in this slot.
    }
}
