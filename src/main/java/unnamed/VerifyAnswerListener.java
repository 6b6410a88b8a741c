package unnamed;

import android.location.Location;
import android.view.View;

import app.report.DisplaySurface;
import app.report.RateReportManager;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.views.alerts.v2.map.MapAlertViewProgress;

/**
 * The answers to the map alert's "still there?" question (kind 0 yes, kind 1 no): the report is
 * rated so at the driver's location, and the thanks message replaces the question.
 */
public final class VerifyAnswerListener implements View.OnClickListener {
    public final int kind;
    public final MapAlertViewProgress view;
    public final BaseReport report;

    public VerifyAnswerListener(int kind, MapAlertViewProgress view, BaseReport report) {
        this.kind = kind;
        this.view = view;
        this.report = report;
    }

    @Override
    public final void onClick(View v) {
        Location location = view.location;
        if (location != null) {
            RateReportManager.Companion.getInstance(view.getContext()).rateReport(report, kind == 0, DisplaySurface.MAP, location, false, null);
        }
        MapAlertViewProgress.showThanks(view);
    }
}
