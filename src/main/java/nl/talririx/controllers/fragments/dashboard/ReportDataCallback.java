/*
 * Takes a map of report lists keyed by country id, as delivered by a report bus, and hands the
 * list for the owner's current country to a ReportsOverviewFragment. With type 0 the whole list
 * replaces the fragment's non-bumpy incidents through updateIncidents(list, false). With type 1
 * the list is split: bumpy roads are merged into the incidents, the rest become the fragment's
 * road works, and a reload is scheduled.
 */
package nl.talririx.controllers.fragments.dashboard;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.IncidentType;

/**
 * Handles incident updates (type 0) and road work updates (type 1) for a ReportsOverviewFragment.
 */
public final class ReportDataCallback<T> implements Action1 {
    /**
     * Selects the branch in call: 0 handles incident lists and 1 handles road work lists.
     */
    public final int type;
    /**
     * Held as Object but cast to ReportsOverviewFragment in both branches.
     */
    public final Object owner;

    @Override
    public final void call(Object obj) {
        Map map;
        ReportsOverviewFragment reportsOverviewFragment;
        switch (this.type) {
            case 0:
                map = (Map) obj;
                reportsOverviewFragment = (ReportsOverviewFragment) this.owner;
                // The map is keyed by boxed country id. A country with no entry yields null, which
                // becomes an empty list so the fragment's incidents for that country are cleared
                // rather than kept.
                Object obj2 = (List) map.get(Integer.valueOf(reportsOverviewFragment.countryId));
                if (obj2 == null) {
                    obj2 = new ArrayList();
                }
                reportsOverviewFragment.updateIncidents((List) obj2, false);
                return;
            case 1:
                map = (Map) obj;
                reportsOverviewFragment = (ReportsOverviewFragment) this.owner;
                List list = (List) map.get(Integer.valueOf(reportsOverviewFragment.countryId));
                if (list == null) {
                    list = new ArrayList();
                }
                // Bumpy roads are shown as incidents, the rest as road works
                List bumpyRoads = new ArrayList();
                for (Object element : list) {
                    if (((Incident) element).getIncidentType() == IncidentType.BUMPY_ROAD) {
                        bumpyRoads.add(element);
                    }
                }
                List roadWorks = new ArrayList();
                for (Object element2 : list) {
                    // Membership is checked with equals, so every element not in bumpyRoads goes
                    // to roadWorks.
                    if (!bumpyRoads.contains(element2)) {
                        roadWorks.add(element2);
                    }
                }
                // updateIncidents schedules its own reload. The scheduleReload below cancels that
                // pending task and starts a new 150 ms one, so both updates lead to a single load.
                reportsOverviewFragment.updateIncidents(bumpyRoads, true);
                reportsOverviewFragment.roadWorks = roadWorks;
                reportsOverviewFragment.scheduleReload(false, "roadWorks");
                return;
            default:
                throw null;
        }
    }

    public ReportDataCallback(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }
}
