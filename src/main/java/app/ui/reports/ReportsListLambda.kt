package app.ui.reports

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.fmx.models.data.report.Road
import nl.talririx.models.enums.SignalScreens

/**
 * Behaviour is picked by kind. Each branch casts the untyped fields to the types it needs, so a
 * mismatched pairing throws ClassCastException only when invoked.
 */
class ReportsListLambda(
    private val items: Any?,
    private val country: Any,
    private val kind: Int,
    private val sink: Any
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (this.kind) {
            // Kind 0 fills a lazy list with a sticky country header followed by one row per road.
            0 -> {
                val scope = p1 as LazyListScope
                val country = this.country as Country
                scope.stickyHeader(content = { RoadListHeader(country) })
                val callback = ActionLambda(0)
                val items = (this.items as ArrayList<Road>?) ?: ArrayList()
                // Row keys come from ActionLambda kind 0, which builds a string from the road's
                // fields and hash code.
                scope.items(
                    count = items.size,
                    key = { callback.invoke(items[it]) },
                    contentType = { null },
                    itemContent = { index ->
                        RoadListItemContent(items, sink as SnapshotStateList<Road>, country).invoke(this, index)
                    }
                )
                return
            }

            // Kind 2 (the animal screen's sound row): the sound toggle goes to sink's screen with
            // its signal type, and switching on also plays that screen's test sound.
            2 -> {
                val isChecked = p1 as Boolean
                val state = this.country as settings.warnings.WarningsSettingsViewModel.BasicWarningUIState
                (this.items as (SignalScreens, Boolean, nl.talririx.fmcore.models.enums.AlertSignalTypes) -> Unit)(state.screen, isChecked, state.soundSignal)
                if (isChecked) (this.sink as (SignalScreens) -> Unit).invoke(state.screen)
            }

            else -> {
                // Other kinds forward the toggle for the action's screen, and switching on also
                // reports that screen to sink (its test sound).
                val isChecked = p1 as Boolean
                val screenAlert = (this.country as settings.warnings.WarningsSettingsViewModel.BasicWarningUIState).screen
                (this.items as (SignalScreens,Boolean)->Unit)(screenAlert,isChecked)
                if(isChecked)
                    (this.sink as (SignalScreens)->Unit).invoke(screenAlert)
                    return
            }
        }
    }
}
