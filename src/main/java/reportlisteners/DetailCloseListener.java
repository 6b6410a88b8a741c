package reportlisteners;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.controllers.activities.report.ReportDetailsActivity;

/** The report details panel's close action: it closes the report details screen. */
public final class DetailCloseListener extends Lambda implements Function0 {
    public final ReportDetailsActivity activity;

    public DetailCloseListener(ReportDetailsActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }
}
