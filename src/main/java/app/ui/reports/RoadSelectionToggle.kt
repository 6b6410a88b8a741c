package app.ui.reports

import androidx.compose.runtime.snapshots.SnapshotStateList
import nl.talririx.fmx.models.data.report.Road

// Adds the road to the selection when checked, removes it otherwise.
class RoadSelectionToggle(
    val selectedRoads: SnapshotStateList<Road>,
    val road: Road
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        // Mutating this snapshot list recomposes every reader of the selection.
        val roads: MutableList<Road> = selectedRoads
        if (checked) {
            roads.add(road)
        } else {
            // Removes only the first equal entry; a road added twice stays selected once.
            roads.remove(road)
        }
    }
}
