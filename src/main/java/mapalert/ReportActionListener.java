package mapalert;

import android.view.View;

import bindings.ReportContentBinding;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.views.alerts.v2.map.MapAlertViewAhead;

import reports.ReportDeactivator;

/**
 * The advice card's "never ask again" button on the map alert (kind 0): the card is put away and
 * the report deactivated, so its advice is not asked again. The card's title and detail come
 * along as the button was made for them.
 */
public final class ReportActionListener implements View.OnClickListener {
    public final BaseReport report;
    public final MapAlertViewAhead view;
    public final String name;
    public final String detail;
    public final int kind;

    public ReportActionListener(BaseReport report, MapAlertViewAhead view, String name, String detail, int kind) {
        this.report = report;
        this.view = view;
        this.name = name;
        this.detail = detail;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        ((ReportContentBinding) view.binding.adviceLayout).card.setVisibility(View.GONE);
        ((ReportDeactivator) ReportDeactivator.HOLDER.getInstance(view.getContext())).deactivate(report);
    }
}
