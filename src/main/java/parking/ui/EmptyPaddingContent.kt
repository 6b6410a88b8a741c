/*
 * A content slot that takes PaddingValues and emits nothing, returning Unit directly.
 */
package parking.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

internal object EmptyPaddingContent : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) = Unit
}
