/*
 * Actions on reports, each given a Context. One call loads an AvgSpeedCheck and another writes one
 * back. The rest act on a BaseReport, and submitTrafficJam also carries a TrafficJam for that
 * report.
 */
package app.contracts;

import android.content.Context;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.TrafficJam;

public interface ReportActions {
    /**
     * Returns the average speed check, the same type that updateAvgSpeedCheck later takes back.
     */
    AvgSpeedCheck loadAvgSpeedCheck(Context context);
    void submitReport(Context context, BaseReport report);
    void cancelReport(Context context, BaseReport report);
    void editReport(Context context, BaseReport report);
    void submitTrafficJam(Context context, BaseReport report, TrafficJam trafficJam);
    void dismissReport(Context context, BaseReport report);
    void updateAvgSpeedCheck(Context context, AvgSpeedCheck report);
    void shareReport(Context context, BaseReport report);
    void archiveReport(Context context, BaseReport report);
}
