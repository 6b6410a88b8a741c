/*
 * Click listener that serves three actions over one untyped owner, chosen by switchId. The clicked
 * view is ignored.
 */
package app.views;

import android.view.View;

import app.callbacks5.DeferredAction2;
import improvefm.ImproveFmViewModel;
import app.listeners.ImproveFmDialog;

import nl.talririx.controllers.fragments.report.ReportMaxSpeedFragment;

public final class SwitchClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object owner;

    /**
     * The owner comes first and switchId second, the reverse of ClickHandler's constructor.
     */
    public SwitchClickListener(Object view, int switchId) {
        this.switchId = switchId;
        this.owner = view;
    }

    @Override
    public final void onClick(View v) {
        switch (this.switchId) {
            case 0:
                ((DeferredAction2) this.owner).invoke();
                return;
            case 1:
                ((ReportMaxSpeedFragment) this.owner).onReportButtonClick();
                return;
            default:
                // Any id other than 0 or 1 dismisses the dialog with Step.DEFAULT.
                ImproveFmViewModel.Step action = ImproveFmViewModel.Step.DEFAULT;
                ((ImproveFmDialog) this.owner).dismissWithDecision(action);
        }
    }
}
