package app.shared.sorting.reports;

import java.util.Comparator;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import roads.RoadNames;

/**
 * Orders the favourite-road screen's reports by their road, in the order RoadNames.compareNames
 * gives road names (the road class of the name's prefix, then its first number).
 */
public final class RoadComparator implements Comparator<BaseReport> {
    @Override
    public int compare(BaseReport first, BaseReport second) {
        return RoadNames.compareNames(first.getRoad(), second.getRoad());
    }
}
