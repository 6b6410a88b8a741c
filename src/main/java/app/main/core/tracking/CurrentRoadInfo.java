package app.main.core.tracking;

import java.util.ArrayList;

import app.location.cache.RoadInfo;
import app.location.cache.RoadWarningState;
import app.main.core.data.model.RoadType;
import nl.talririx.fmcore.service.roadinfo.model.Hmp;

/**
 * The road being driven as the road assistance screen reads it: its name (RoadInfo), the
 * hectometre post last passed on it (the newest of RoadWarningState's passed posts, when it lies
 * on that road) and its kind.
 */
public final class CurrentRoadInfo {
    private CurrentRoadInfo() {
    }

    public static String getRoadName() {
        return RoadInfo.INSTANCE.getCurrentRoad();
    }

    public static Float getCurrentHmp() {
        ArrayList<RoadWarningState.PassedHmp> passed = RoadWarningState.INSTANCE.getPassedHmps();
        if (passed.isEmpty()) {
            return null;
        }
        Hmp hmp = passed.get(0).getHmp();
        String road = getRoadName();
        return road != null && road.equals(hmp.code) ? hmp.ratio : null;
    }

    public static RoadType getRoadType() {
        return RoadType.of(getRoadName());
    }
}
