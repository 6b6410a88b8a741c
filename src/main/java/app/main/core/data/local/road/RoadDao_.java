package app.main.core.data.local.road;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.db.queries.FavoriteRoadsStore;
import nl.talririx.fmcore.service.roadinfo.model.BaseRoad;

/**
 * RoadDao over the Dutch and Belgian road databases of FavoriteRoadsStore: the rows whose road
 * name equals the one asked for, Dutch ones first.
 */
public final class RoadDao_ implements RoadDao {
    private final FavoriteRoadsStore store;

    public RoadDao_(Context context) {
        this.store = FavoriteRoadsStore.getInstanceHolder().getInstance(context);
    }

    /** The AndroidAnnotations factory the report screens call (a new DAO over the shared store). */
    public static RoadDao_ getInstance_(Context context) {
        return new RoadDao_(context);
    }

    @Override
    public RoadMatch findRoad(String roadName) {
        List<BaseRoad> rows = new ArrayList<>();
        for (BaseRoad road : store.getAllNlRoads()) {
            if (road.roadName != null && road.roadName.equals(roadName)) {
                rows.add(road);
            }
        }
        for (BaseRoad road : store.getAllBeRoads()) {
            if (road.roadName != null && road.roadName.equals(roadName)) {
                rows.add(road);
            }
        }
        return new RoadMatch(rows);
    }
}
