/*
 * Routes one click to one of three fragment types, chosen by an integer code fixed at
 * construction.
 */
package app.talvera.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.listeners.ImproveFmDialog;
import app.privacy.ModelFactory;
import nl.talririx.controllers.fragments.report.ReportSpeedcamFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int action; // 0 = DestinationBottomSheet, 1 = ReportSpeedcamFragment, otherwise ImproveFmDialog

    public FragmentClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The fragment is cast to the type the code expects, so a mismatched fragment and code
        // throw ClassCastException on click.
        switch (action) {
            case 0 -> {
                DestinationBottomSheet s = (DestinationBottomSheet) fragment;
                s.dismiss();
            }
            case 1 -> {
                ReportSpeedcamFragment f = (ReportSpeedcamFragment) fragment;
                f.onPrimaryClick(true);
            }
            default -> {
                // Any code other than 0 or 1, negatives included, lands here and passes the
                // DEFAULT decision.
                ModelFactory.Decision decision = ModelFactory.Decision.DEFAULT;
                ((ImproveFmDialog) fragment).handleAction(decision);
            }
        }
    }
}
