/*
 * Comparator that orders BaseReport objects by the road name of each, leaving the comparison
 * itself to the static RoadNames.compareNames. Elements of any other type throw
 * ClassCastException.
 */
package report.ordering;

import java.util.Comparator;

import nl.talririx.fmcore.data.model.reports.BaseReport;

import roads.RoadNames;

public final class RoadNameComparator implements Comparator {
    public RoadNames roadNames;

    @Override
    public final int compare(final Object o1, final Object o2) {
        final BaseReport report1 = (BaseReport) o1;
        final BaseReport report2 = (BaseReport) o2;
        String name1 = report1.getRoad();
        String name2 = report2.getRoad();

        return RoadNames.compareNames(name1, name2);

    }
}
