/*
 * Callable composable object that takes a PaddingValues argument and renders nothing.
 */
package parking.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

object PaddingValuesPreview {
    @Composable
    operator fun invoke(values: PaddingValues) {}
}
