/*
 * Fills a bottom-sheet column with the map-style settings content and gives it a callback that
 * sets the shared mapStyleState flag to true.
 */
package app.bottomsheet2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class MapStyleSheetContent(
    private val viewModel: SettingsMapStyleViewModel,
    private val mapStyleState: MutableState<Boolean>
) {

    @Composable
    fun ColumnScope.invoke() {
        // remember with no keys keeps one lambda across recompositions, which is enough because
        // mapStyleState is a val and never changes.
        val onMapStyleChanged: () -> Unit = remember { { mapStyleState.value = true } }
        SettingsMapStyleBottomSheetContent(Modifier, viewModel, onMapStyleChanged)
    }
}
