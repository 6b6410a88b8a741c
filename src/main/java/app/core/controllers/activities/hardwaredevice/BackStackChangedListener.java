package app.core.controllers.activities.hardwaredevice;

import androidx.fragment.app.FragmentManager;

import nl.talririx.R;
import nl.talririx.controllers.activities.hardwaredevice.TalririxOneActivity;

/**
 * Keeps TalririxOneActivity's toolbar icon in step with the depth of its nav host's child back stack.
 */
public final class BackStackChangedListener implements FragmentManager.OnBackStackChangedListener {
    public final TalririxOneActivity activity;

    public BackStackChangedListener(TalririxOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        activity.updateNavigationIcon(activity.getSupportFragmentManager().findFragmentById(R.id.navHostFMOneFragment)
                .getChildFragmentManager().getBackStackEntryCount());
    }
}
