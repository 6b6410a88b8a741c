package reportviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import reports.ReportTextHelper;

/**
 * The details of one report, shown under the map of the report details screen: its icon, its title,
 * its road, a line of facts of its own kind ({@link #detailText}), a close button and a share button
 * whose clicks go to the listener given to {@link #bind}.
 */
public abstract class DetailView {
    public final View itemView;
    public final View closeButton;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView roadView;
    public final TextView infoView;
    public final View shareButton;

    protected DetailView(ViewGroup parent) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_report_detail, parent, false);
        closeButton = itemView.findViewById(R.id.reportDetailClose);
        iconView = itemView.findViewById(R.id.reportDetailIcon);
        titleView = itemView.findViewById(R.id.reportDetailTitle);
        roadView = itemView.findViewById(R.id.reportDetailRoad);
        infoView = itemView.findViewById(R.id.reportDetailInfo);
        shareButton = itemView.findViewById(R.id.reportDetailShare);
    }

    /**
     * Shows [report]; a tap on share goes to [shareListener], and without one (a report that is not
     * shared) the share button is hidden. Lines without text are hidden.
     */
    public void bind(BaseReport report, View.OnClickListener shareListener) {
        Context context = itemView.getContext();
        iconView.setImageResource(report.getLargeIcon());
        titleView.setText(ReportTextHelper.getDisplayTitle(context, report));
        showLine(roadView, report.getRoad());
        showLine(infoView, detailText(context, report));
        shareButton.setOnClickListener(shareListener);
        shareButton.setVisibility(shareListener != null ? View.VISIBLE : View.GONE);
    }

    /** The facts of this kind of report, or null when it has none. */
    protected String detailText(Context context, BaseReport report) {
        return null;
    }

    private static void showLine(TextView view, String text) {
        boolean shown = text != null && !text.isEmpty();
        view.setText(shown ? text : "");
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
