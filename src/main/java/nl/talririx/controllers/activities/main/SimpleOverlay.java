package nl.talririx.controllers.activities.main;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;
import nl.talririx.R;

/**
 * Dismiss listener of the pro onboarding's focus mode dialog (kind 1): once the autostart choice
 * is closed, on to the onboarding's last step.
 */
public final class SimpleOverlay implements DialogInterface.OnDismissListener {
    public final Fragment fragment;
    public final int kind;

    public SimpleOverlay(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (kind != 1) {
            throw new IllegalStateException("no dismiss listener of kind " + kind);
        }
        if (fragment.isAdded()) {
            NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.proOnboardingFinishFragment, null);
        }
    }
}
