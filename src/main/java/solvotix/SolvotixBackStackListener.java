/*
 * Keeps the activity's top image in step with the fragment back stack. Each time the stack
 * changes, it shows a close icon when the stack is empty and a back arrow otherwise.
 */
package solvotix;

import androidx.fragment.app.FragmentManager;

import nl.talririx.R;
import nl.talririx.controllers.activities.solvotix.SolvotixActivity;

import app.binding.CompositeViewBinding;

public final class SolvotixBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final SolvotixActivity activity;
    public final FragmentManager fragmentManager;

    public SolvotixBackStackListener(SolvotixActivity solvotixActivity, FragmentManager fragmentManager) {
        this.activity = solvotixActivity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onBackStackChanged() {
        int i = SolvotixActivity.REQUEST_CODE_SOLVOTIX;
        SolvotixActivity solvotixActivity = this.activity;
        // Read fresh on each change, so the icon reflects the count after the push or pop that
        // fired this callback.
        boolean backStackEmpty = this.fragmentManager.getBackStackEntryCount() == 0;
        ((CompositeViewBinding) solvotixActivity.getBinding()).image.setImageResource(backStackEmpty ? R.drawable.common_close : R.drawable.ic_back_arrow);
    }
}
