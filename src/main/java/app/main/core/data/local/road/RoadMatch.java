package app.main.core.data.local.road;

import java.util.List;

import app.main.core.data.model.RoadType;
import nl.talririx.fmcore.service.roadinfo.model.BaseRoad;

/** The rows RoadDao found for one road name. */
public final class RoadMatch {
    public final List<BaseRoad> rows;

    public RoadMatch(List<BaseRoad> rows) {
        this.rows = rows;
    }

    /** The report screens' name for the road's description: the stretch it runs ([getLocationName]). */
    public String getDescription(RoadType roadType) {
        return getLocationName(roadType);
    }

    /**
     * The stretch the road runs, as its first row names it: "X - Y" from its two directions (one
     * of them when the other is empty); null for an unknown road or an UNKNOWN road type.
     */
    public String getLocationName(RoadType roadType) {
        if (rows.isEmpty() || roadType == null || roadType == RoadType.UNKNOWN) {
            return null;
        }
        BaseRoad road = rows.get(0);
        boolean hasFrom = road.roadNumber != null && !road.roadNumber.isEmpty();
        boolean hasTo = road.town != null && !road.town.isEmpty();
        if (hasFrom && hasTo) {
            return road.roadNumber + " - " + road.town;
        }
        return hasFrom ? road.roadNumber : hasTo ? road.town : null;
    }
}
