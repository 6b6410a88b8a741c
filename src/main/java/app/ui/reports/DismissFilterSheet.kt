package app.ui.reports

import androidx.compose.runtime.snapshots.SnapshotStateList
import nl.talririx.fmx.models.data.report.Road

/**
 * Dismisses the filter sheet by passing the selected roads to [onDismiss].
 */
class DismissFilterSheet(val onDismiss: (List<Road>) -> Unit,
    val filteredRoads :SnapshotStateList<Road>
    ) : () -> Unit {

    /**
     * Passes the live selection list itself, so later edits reach onDismiss.
     */
    override fun invoke() {
        onDismiss.invoke(filteredRoads)
    }
}
