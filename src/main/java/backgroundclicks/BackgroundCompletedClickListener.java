package backgroundclicks;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;
import nl.talririx.R;

/**
 * Click listener of the pro onboarding's first step (kind 19, its continue button): on to the app
 * icon step.
 */
public final class BackgroundCompletedClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public BackgroundCompletedClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 19) {
            throw new IllegalStateException("no pro onboarding click of kind " + kind);
        }
        NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.proOnboardingIconFragment, null);
    }
}
