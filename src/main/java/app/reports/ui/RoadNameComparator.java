/*
 * Orders reports by the road class that RoadNameParser.roadClassOf derives from each report's
 * road. A report with no road gets null, which compareValues sorts before every report that has a
 * road, giving for example null, then 1, then 3.
 */
package app.reports.ui;

import java.util.Comparator;

import app.core.RoadNameParser;
import kotlin.comparisons.ComparisonsKt;
import nl.talririx.fmcore.data.model.reports.BaseReport;

public final class RoadNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        String road = ((BaseReport) first).getRoad();
        Integer roadClass2 = null;
        Integer valueOf = road != null ? Integer.valueOf(RoadNameParser.roadClassOf(road)) : null;
        String road2 = ((BaseReport) second).getRoad();
        if (road2 != null) {
            roadClass2 = Integer.valueOf(RoadNameParser.roadClassOf(road2));
        }
        return ComparisonsKt.compareValues(valueOf, roadClass2);
    }
}
