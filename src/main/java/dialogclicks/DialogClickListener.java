package dialogclicks;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;
import nl.talririx.R;
import settings.AppSettings;

/**
 * Click listeners of the pro onboarding steps, picked by kind: 21 the last step's close button,
 * 23 the first step's and 24 the vehicle step's "skip" buttons end the onboarding (its activity
 * marks it as seen when it starts); 22 the focus mode step's "no automatic start" turns focus
 * mode's autostart off and goes on to the last step.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public DialogClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 21:
            case 23:
            case 24:
                fragment.requireActivity().finish();
                return;
            case 22:
                AppSettings.AUTOSTART_ENABLED.putBoolean(fragment.requireContext(), false);
                NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.proOnboardingFinishFragment, null);
                return;
            default:
                throw new IllegalStateException("no pro onboarding click of kind " + kind);
        }
    }
}
