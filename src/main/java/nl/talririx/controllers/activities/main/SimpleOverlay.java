package nl.talririx.controllers.activities.main;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;
import nl.talririx.R;

/**
 * Dismiss listeners of the pro onboarding's choices, picked by kind: once the choice is closed, on
 * to the next step (1 the focus mode autostart -> the last step, 2 the app icon -> the vehicle
 * step, 3 the vehicle -> the focus mode step).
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
        int next;
        switch (kind) {
            case 1:
                next = R.id.proOnboardingFinishFragment;
                break;
            case 2:
                next = R.id.proOnboardingVehicleFragment;
                break;
            case 3:
                next = R.id.proOnboardingFocusModeFragment;
                break;
            default:
                throw new IllegalStateException("no dismiss listener of kind " + kind);
        }
        if (fragment.isAdded()) {
            NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), next, null);
        }
    }
}
