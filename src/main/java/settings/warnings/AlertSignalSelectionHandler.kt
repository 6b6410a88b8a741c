/*
 * Acts as a callable selection listener that maps the chosen item's text to an AlertSignalTypes
 * value. It stores that value in shared Compose state, then reports it to an optional callback.
 */
package settings.warnings

import android.content.Context
import androidx.compose.runtime.MutableState
import nl.talririx.fmcore.models.enums.AlertSignalTypes

class AlertSignalSelectionHandler(
	private val context: Context,
	private val onSignalChanged: ((Boolean, AlertSignalTypes) -> Unit)?,
	private val signalTypeState: MutableState<AlertSignalTypes>,
) : (Boolean, String) -> Unit {
	override operator fun invoke(isByEnum: Boolean, selectedItem: String) {
		
		// Blank input, whether empty or whitespace only, maps to SILENT without calling fromText.
		val selectedType = if (!selectedItem.isBlank()) {
			AlertSignalTypes.fromText(context, selectedItem)
		} else {
			AlertSignalTypes.SILENT
		}
		
		// The state is written before the callback runs, so the callback already sees the new
		// value there.
		signalTypeState.value = selectedType
		
		if (onSignalChanged != null) {
			onSignalChanged(isByEnum, selectedType)
		}
	}
}
