package reportkinds;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import shared.app.core.reports.ReportMapper;

/**
 * How the map alert shows a report ahead: whether it is an incident that comes with advice (a
 * way around it: its avoidance info, which the "follow advice route" button hands to the route
 * calculation), and the number shown beside its icon.
 */
public final class ReportKind {
    private ReportKind() {
    }

    public static boolean isAdviceIncident(BaseReport report) {
        return report instanceof Incident && ((Incident) report).getReportAvoidanceInfo() != null;
    }

    /** The number shown beside the report's icon: its max speed (ReportMapper.getMaxSpeed; 0 or less for none). */
    public static int displayNumber(BaseReport report) {
        return ReportMapper.getMaxSpeed(report);
    }
}
