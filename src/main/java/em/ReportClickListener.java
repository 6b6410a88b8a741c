package em;

import android.content.Intent;
import android.view.View;

import nl.talririx.controllers.activities.report.ReportDetailsActivity;
import nl.talririx.views.alerts.v2.map.MapActivateAlertView;

/**
 * Click handlers R8 merged into one class; {@code kind} picks the body. Kind 20: a tap on an
 * active alert of the map opens its report's details (ReportDetailsActivity's EXTRA_REPORT).
 */
public final class ReportClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ReportClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 20) {
            MapActivateAlertView view = (MapActivateAlertView) target;
            Intent intent = new Intent(view.getContext(), ReportDetailsActivity.class);
            intent.putExtra("EXTRA_REPORT", view.report);
            view.getContext().startActivity(intent);
        }
    }
}
