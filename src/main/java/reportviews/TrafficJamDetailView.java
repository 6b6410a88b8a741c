package reportviews;

import android.content.Context;
import android.view.ViewGroup;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.TrafficJam;

/** The details of a traffic jam: besides the icon, title and road, its length and where it runs. */
public final class TrafficJamDetailView extends DetailView {
    public TrafficJamDetailView(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected String detailText(Context context, BaseReport report) {
        return ((TrafficJam) report).getDirectionText(context);
    }
}
