package alertbus;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.models.eventbuses.AlertedReport;
import nl.talririx.views.alerts.v2.map.MapAlertView;

import pendingalerts.PendingReport;

/**
 * The map alert view's handler of the alerted reports (kind 2): the first active alerted report
 * becomes the pending alert (a new report enters with its animation, the same one keeps its
 * state), none clears it; then the view refreshes.
 */
public final class AlertSubscriber implements Function1<Collection<AlertedReport>, Unit> {
    public final MapAlertView view;
    public final int kind;

    public AlertSubscriber(MapAlertView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Collection<AlertedReport> alertedReports) {
        BaseReport next = null;
        if (alertedReports != null) {
            for (AlertedReport alerted : alertedReports) {
                if (alerted.isActive()) {
                    next = alerted.getReport();
                    break;
                }
            }
        }
        PendingReport pending = view.pendingAlert;
        if (next == null) {
            view.pendingAlert = null;
        } else if (pending == null || !next.equals(pending.report)) {
            view.pendingAlert = new PendingReport(next);
        }
        view.refreshAlert();
        return Unit.INSTANCE;
    }
}
