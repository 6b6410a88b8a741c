/*
 * Sends a click either to a ManualTripDialog, where it opens a destination search sheet, or to a
 * ReportSpeedcamFragment's secondary action.
 */
package app.talvera.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.fcd.EventHandlerLambda;
import nl.talririx.controllers.fragments.report.ReportSpeedcamFragment;

public final class ReportClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int action; // 0 = pick the end location for a ManualTripDialog, otherwise ReportSpeedcamFragment

    public ReportClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0 -> {
                ManualTripDialog manualTriping = (ManualTripDialog) fragment;
                DestinationBottomSheet destSheet = new DestinationBottomSheet();
                // Shown in the dialog's child fragment manager so that the sheet follows the
                // dialog's lifecycle; the handler is attached right after, and selections reach
                // the dialog through EventHandlerLambda code 2.
                destSheet.show(manualTriping.getChildFragmentManager(), "EndLocationSearch");
                destSheet.onDestinationSelected = new EventHandlerLambda(manualTriping, 2);
            }
            default -> ((ReportSpeedcamFragment) fragment).onSecondaryClick();
        }
    }
}
