package app.shared.sorting.reports;

import java.util.Comparator;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.service.roadinfo.model.BaseRoad;

/**
 * Orders the favourite-road screen's reports by their road, in the order the road lists use
 * (BaseRoad.RoadSortComparator: reports without a road first, then unknown road types, then
 * known ones by letter and number, so A2 comes before A10).
 */
public final class RoadComparator implements Comparator<BaseReport> {
    private final BaseRoad.RoadSortComparator<BaseRoad> roadOrder = new BaseRoad.RoadSortComparator<>();

    @Override
    public int compare(BaseReport first, BaseReport second) {
        return roadOrder.compare(roadOf(first), roadOf(second));
    }

    private static BaseRoad roadOf(BaseReport report) {
        BaseRoad road = new BaseRoad();
        road.roadName = report.getRoad();
        return road;
    }
}
