package reportviews;

import android.content.Context;
import android.view.ViewGroup;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.SpeedCam;

/** The details of a speed camera: besides the icon, title and road, its limit when it is known. */
public final class SpeedCamDetailView extends DetailView {
    public SpeedCamDetailView(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected String detailText(Context context, BaseReport report) {
        int maxSpeed = ((SpeedCam) report).getMaxSpeed();
        return maxSpeed > 0 ? maxSpeed + " " + context.getString(R.string.common_kmh) : null;
    }
}
