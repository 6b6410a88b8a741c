package aw;

import java.util.TimerTask;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.views.alerts.v2.map.MapActivateAlertView;

/**
 * The once-a-second tick of an active map alert: while the view still shows this report it is
 * redrawn (on the UI thread); once it shows another one the tick stops.
 */
public final class ReportRefreshTask extends TimerTask {
    public final BaseReport report;
    public final MapActivateAlertView view;

    public ReportRefreshTask(BaseReport report, MapActivateAlertView view) {
        this.report = report;
        this.view = view;
    }

    @Override
    public void run() {
        if (view.report != report) {
            // Stop the view's timer and clear it, so setReport can start one for the next report.
            java.util.Timer timer = view.refreshTimer;
            if (timer != null) timer.cancel();
            view.refreshTimer = null;
            return;
        }
        view.postInvalidate();
    }
}
