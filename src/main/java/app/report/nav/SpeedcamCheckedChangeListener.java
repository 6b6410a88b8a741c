/*
 * Reacts to the speed camera switch by saving its state on the fragment and restarting the action
 * button's countdown.
 */
package app.report.nav;

import android.widget.CompoundButton;

import nl.talririx.controllers.fragments.report.ReportSpeedcamFragment;
import nl.talririx.fmcore.views.button.MultiButton;

import app.db.queries.ActionLambda;

import app.binding.ContentCardBinding;

public final class SpeedcamCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ReportSpeedcamFragment fragment;

    public SpeedcamCheckedChangeListener(ReportSpeedcamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ReportSpeedcamFragment fragment = this.fragment;
        // The flag is written before the binding check, so the choice is kept even while the
        // fragment's view binding is null.
        fragment.speedcamEnabled = isChecked;
        ContentCardBinding contentCardBinding = (ContentCardBinding) fragment.getBinding();
        if (contentCardBinding != null) {
            MultiButton multiButton = contentCardBinding.actionButton;
            // Each toggle resets the button and then starts a new countdown that carries an
            // ActionLambda for the fragment.
            multiButton.reset();
            multiButton.startCountdown(new ActionLambda(fragment, 2));
        }
    }
}
