package app.ui.reports;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.fmx.models.data.report.Road;

/**
 * Toggles a road from the list of selected roads.
 */
public final class RoadSelectionToggleAction implements Function0<Unit> {

  /**
   * selected is the state at construction; the list itself is never checked. A stale true removes
   * nothing, and a stale false adds the road a second time.
   */
  public final boolean selected;

  public final SnapshotStateList selectedRoads;

  public final Road road;

  public RoadSelectionToggleAction(boolean selected,
      SnapshotStateList selectedRoads,
      Road road) {
    this.selected = selected;
    this.selectedRoads = selectedRoads;
    this.road = road;
  }

  @Override
  public final Unit invoke() {
    if (!selected) {// selected roads does not yet contain road
      selectedRoads.add(road);
    } else { // selected roads already contained this road
      selectedRoads.remove(road); // remove road as a result
    }
    return Unit.INSTANCE;
  }
}
