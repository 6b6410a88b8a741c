/*
 * Handles a map-style pick. onBeforeSelect runs synchronously first. A coroutine launched in scope
 * then turns the chosen name into a style with MapLibreStyle.fromName and stores it through the
 * view model.
 */
package app.bottomsheet2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.enums.MapLibreStyle

class OptionSelectedHandler(
    private val onBeforeSelect: () -> Unit,
    private val scope: CoroutineScope,
    private val viewModel: SettingsMapStyleViewModel,
) : (String, Int) -> Unit {

    override fun invoke(p1: String, p2: Int) {
        onBeforeSelect()
        scope.launch {
            viewModel.setSelectedMapStyle(MapLibreStyle.fromName(p1))
        }
    }
}
