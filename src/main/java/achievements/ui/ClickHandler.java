/*
 * Handles taps for two screens through one listener: actionId 0 treats the target as the
 * achievements activity and calls its back handling, and any other id treats the target as a
 * report fragment, resets its action button and pops its navigation back stack.
 */
package achievements.ui;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import app.base.ui.BaseViewBindingFragment;
import app.binding.MultiButtonPanelBinding;

import nl.talririx.controllers.activities.achievements.AchievementsActivity;
import nl.talririx.controllers.fragments.report.ReportWithDirectionFragment;
import nl.talririx.fmcore.views.button.MultiButton;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick, so it must match the target's type or the cast there throws
     * ClassCastException.
     */
    public final int actionId;
    public final Object target;

    public ClickHandler(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        // One listener class shared by several screens; the id selects the action
        switch (this.actionId) {
            case 0:
                {
                    ((AchievementsActivity) target).onBackPressed();
                    return;
                }
            default:
                {
                    // With a null binding the button reset is skipped, but the back stack is still
                    // popped.
                    BaseViewBindingFragment fragment = (ReportWithDirectionFragment) target;
                    MultiButtonPanelBinding binding = (MultiButtonPanelBinding) fragment.getBinding();
                    if (binding != null) {
                        MultiButton multiButton = binding.actionButton;
                        if (multiButton != null) {
                            multiButton.reset();
                        }
                    }
                    FragmentKt.findNavController(fragment).popBackStack();
                    return;
                }
        }
    }
}
