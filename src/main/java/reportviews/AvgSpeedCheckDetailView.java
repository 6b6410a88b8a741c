package reportviews;

import android.content.Context;
import android.view.ViewGroup;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;

/** The details of an average speed check: besides the icon, title and road, its length when it is known. */
public final class AvgSpeedCheckDetailView extends DetailView {
    public AvgSpeedCheckDetailView(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected String detailText(Context context, BaseReport report) {
        AvgSpeedCheck check = (AvgSpeedCheck) report;
        return check.getLengthInMeters() != null ? check.getLengthKmString(context) : null;
    }
}
