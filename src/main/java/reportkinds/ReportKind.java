package reportkinds;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.SpeedCam;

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

    /** The speed limit that goes with the report (a speed cam's, an incident's); 0 for none. */
    public static int displayNumber(BaseReport report) {
        if (report instanceof SpeedCam) {
            return ((SpeedCam) report).getMaxSpeed();
        }
        if (report instanceof Incident) {
            Integer maxSpeed = ((Incident) report).getMaxSpeed();
            return maxSpeed == null ? 0 : maxSpeed;
        }
        return 0;
    }
}
