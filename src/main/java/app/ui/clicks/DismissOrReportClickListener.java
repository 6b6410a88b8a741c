/*
 * One click listener class that serves two targets, chosen by action. 0 dismisses an
 * OverlayDialog, and any other value tells an HUDActivity's report view model that the user passed
 * the report.
 */
package app.ui.clicks;

import android.view.View;

import app.drive.report.DriveReportViewModel;
import nl.talririx.features.hud.views.activities.HUDActivity;
import shared.app.ui.fragments.signal.SignalUserAction;

public final class DismissOrReportClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    /**
     * target must match action: an OverlayDialog for 0 and an HUDActivity otherwise, or the cast
     * in onClick throws.
     */
    public DismissOrReportClickListener(Object developerScreen, int i) {
        this.action = i;
        this.target = developerScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.action) {
            case 0:
                ((OverlayDialog) obj).dismiss();
                return;
            default:
                int i = HUDActivity.INITIAL_STATE;
                DriveReportViewModel viewModel = ((HUDActivity) obj).getViewModel();
                // Cleared before handleEvent runs, so the event is handled with the report marked
                // as not dismissed.
                viewModel.isReportDismissed = false;
                viewModel.handleEvent(SignalUserAction.USER_PASSED_REPORT, false);
                return;
        }
    }
}
