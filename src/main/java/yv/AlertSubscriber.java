package yv;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.models.eventbuses.AlertedReport;
import nl.talririx.views.alerts.v2.map.MapActivateAlertContainerView;
import nl.talririx.views.alerts.v2.map.MapActivateAlertView;

/**
 * Bus handlers R8 merged into one class; {@code kind} picks the body. Kind 1: the alerted reports
 * reach the map's active-alert column: its three alert slots show the first three active reports
 * (a slot without one is cleared and hidden), alertVisible says whether any shows, and the column
 * lays itself out again.
 */
public final class AlertSubscriber implements Function1<Object, Unit> {
    public final Object target;
    public final int kind;

    public AlertSubscriber(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Object value) {
        if (kind == 1) {
            MapActivateAlertContainerView container = (MapActivateAlertContainerView) target;
            List<BaseReport> active = new ArrayList<>();
            for (AlertedReport alerted : (Collection<AlertedReport>) value) {
                if (alerted.isActive()) active.add(alerted.getReport());
            }
            Lazy[] slots = {container.lazyAlertedReports$delegate, container.lazyTranslateY$delegate, container.lazyLayout$delegate};
            for (int i = 0; i < slots.length; i++) {
                MapActivateAlertView view = (MapActivateAlertView) slots[i].getValue();
                if (view.getParent() == null) {
                    container.addView(view, new LinearLayout.LayoutParams(container.alertOffsetPx, container.alertOffsetPx));
                }
                BaseReport report = i < active.size() ? active.get(i) : null;
                view.setReport(report);
                view.setVisibility(report != null ? View.VISIBLE : View.GONE);
            }
            container.alertVisible = !active.isEmpty();
            container.requestLayout();
        }
        return Unit.INSTANCE;
    }
}
