package app.report.list;

import android.view.View;

import app.popup.TalveRaView;

import nl.talririx.models.listitems.two.TwoReportListItem;

public final class ReportClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ReportClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 expects a TwoReportListItem and runs its action; every other kind expects a
        // TalveRaView and runs its dismiss listener. A target of the wrong type throws
        // ClassCastException on click.
        switch (this.kind) {
            case 0:
                ((TwoReportListItem) this.target).getAction().invoke();
                return;
            default:
                ((TalveRaView) this.target).dismissListener.invoke();
                return;
        }
    }
}
