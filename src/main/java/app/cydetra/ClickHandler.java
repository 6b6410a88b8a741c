/*
 * Dispatches one click to one of four actions, chosen by an integer id fixed at construction. Each
 * action casts the stored target to the type it needs.
 */
package app.cydetra;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ui.clicks.OverlayDialog;
import nl.talririx.controllers.activities.report.ReportBottomSheetActivity;
import nl.talririx.features.hud.views.activities.HUDActivity;
import nl.talririx.features.talvera.onboarding.TalveRaOnBoardingActivity;
import nl.talririx.fmx.activities.main.MainActivity;
import nl.talririx.fmx.activities.main.MainViewModel;

// Click handler shared by several screens; the class id selects the action
public final class ClickHandler implements View.OnClickListener {
    /**
     * Receiver of the action. Its runtime type must match the type that the chosen case casts to,
     * or onClick throws ClassCastException.
     */
    public final Object target;
    public final int classId;

    public ClickHandler(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        // Ids 0, 1 and 2 each have their own case.
        switch (classId) {
            case 0:
                ((TalveRaOnBoardingActivity) target).onBackPressed();
                return;
            case 1:
                ((MainActivity) target).getViewModel().showScreen(MainViewModel.TabTarget.MAP, true);
                return;
            case 2: {
                Dialog dialog = (OverlayDialog) target;
                Context context = dialog.getContext();
                Intent intent = new Intent(dialog.getContext(), ReportBottomSheetActivity.class);
                // setFlags replaces any flags already set on the intent rather than adding to
                // them.
                intent.setFlags(402653184);
                context.startActivity(intent);
                dialog.dismiss();
                return;
            }
            // Any id other than 0, 1 or 2, including negative ones, lands here and treats the
            // target as a HUDActivity.
            default:
                ((HUDActivity) target).getViewModel().setDismissed(true);
                return;
        }
    }
}
