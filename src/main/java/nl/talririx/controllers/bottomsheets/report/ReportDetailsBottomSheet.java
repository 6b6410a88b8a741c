/*
 * Shows one report in a bottom sheet. bindContent picks the detail view class that matches the
 * report's type and binds the report data to it with a share handler. It then wires the close
 * button to dismiss the sheet, adds the view to the sheet's layout and hands an ItemHeightReporter
 * to doAfterLayout. With no report the sheet dismisses itself at once.
 */
package nl.talririx.controllers.bottomsheets.report;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.modules.core.config.FeatureFlags;
import text.Analytics;
import app.modules.core.view.ViewExtensions;
import reportviews.AvgSpeedCheckDetailView;
import app.modules.ui.details.report.ClickFunctionListener;
import reportviews.IncidentDetailView;
import reportviews.PoliceHotspotDetailView;
import reportviews.DetailView;
import reportviews.SpeedCamDetailView;
import reportviews.GalbeZoDetailView;
import reportviews.TrafficJamDetailView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.fmcore.controllers.bottomsheets.base.BaseReportDetailsBottomSheet;
import nl.talririx.fmcore.data.model.reports.BaseReport;

public final class ReportDetailsBottomSheet extends BaseReportDetailsBottomSheet {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCleanup() {}

    @Override
    public boolean shouldDimBehind() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_report_details;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void bindContent(final View view) {
        // The layout's root must be a ViewGroup, since detail views are created in it and added to
        // it; any other root fails this cast.
        ViewGroup group = (ViewGroup)view;
        final BaseReport reportData = this.report;
        // Without a report there is nothing to show, so the sheet closes and no view is built.
        if (reportData == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Shares the report as plain text: the localized share label, then " - ", then the
        // report's share text. It is sent through a chooser titled with the localized share_via
        // string.
        class ShareClickListener implements View.OnClickListener {
            @Override
            public final void onClick(View v) {
                Context context = v.getContext();
                // sharing is only possible from within a BaseActivity
                if (context instanceof BaseActivity) {
                    Analytics.logEvent("Detail - Delen");
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String string = FeatureFlags.getInstance().localize(context).getString(R.string.share_item);
                    intent.putExtra(Intent.EXTRA_TEXT, string + " - " + reports.ReportTextHelper.getShareText(FeatureFlags.getInstance().localize(context), reportData));
                    ReportDetailsBottomSheet.this.startActivity(Intent.createChooser(intent, FeatureFlags.getInstance().localize(context).getString(R.string.share_via)));
                }
            }
        } final ShareClickListener onClickListener = new ShareClickListener();
        // Closes the sheet when the close button is clicked; the group passed to the constructor
        // is not kept.
        class CloseClickedListener extends Lambda<Unit> implements Function1<View, Unit> {
            @Override
            public Unit invoke(View view) {
                dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }

            public CloseClickedListener(final ViewGroup parentGroup) {
                super(1);
            }
        } final CloseClickedListener onCloseClickedListener = new CloseClickedListener(group);
        // The type checks run in order and the first match wins. A report that matches none leaves
        // itemHolder null, so nothing is added and the sheet stays empty.
        DetailView itemHolder = null;
        if (reportData.isAvgSpeedCheck()) {
            itemHolder = new AvgSpeedCheckDetailView(group);
            itemHolder.bind(reportData.avgSpeedCheck(), onClickListener);
        } else if (reportData.isPoliceHotspot()) {
            itemHolder = new PoliceHotspotDetailView(group);
            itemHolder.bind(reportData.policeHotspot(), onClickListener);
        } else if (reportData.isIncident()) {
            itemHolder = new IncidentDetailView(group);
            itemHolder.bind(reportData.incident(), onClickListener);
        } else if (reportData.isSpeedCam()) {
            itemHolder = new SpeedCamDetailView(group);
            itemHolder.bind(reportData.speedCam(), onClickListener);
        } else if (reportData.isGalbeZo()) {
            itemHolder = new GalbeZoDetailView(group);
            itemHolder.bind(reportData.galbeZo(), onClickListener);
        } else if (reportData.isTrafficJam()) {
            itemHolder = new TrafficJamDetailView(group);
            itemHolder.bind(reportData.trafficJam(), onClickListener);
        }
        if (itemHolder != null) {
            itemHolder.closeButton.setVisibility(View.VISIBLE);
            // The close function is wrapped so it can be set as the button's click listener.
            itemHolder.closeButton.setOnClickListener(new ClickFunctionListener(onCloseClickedListener));
            group.addView(itemHolder.itemView);
            // The height reporter goes to doAfterLayout instead of running here, because the view
            // just added has not yet been measured.
            ViewExtensions.doAfterLayout(itemHolder.itemView, new ItemHeightReporter(itemHolder, this, group));
        }
    }
}
