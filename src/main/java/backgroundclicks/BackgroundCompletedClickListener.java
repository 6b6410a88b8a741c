package backgroundclicks;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;
import nl.talririx.R;

/**
 * Click listeners of the pro onboarding, picked by kind: 18 the focus mode step's "skip" ends the
 * onboarding; 19 the first step's continue button goes on to the app icon step.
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
        switch (kind) {
            case 18:
                fragment.requireActivity().finish();
                return;
            case 19:
                NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.proOnboardingIconFragment, null);
                return;
            default:
                throw new IllegalStateException("no pro onboarding click of kind " + kind);
        }
    }
}
