package listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;
import nl.talririx.R;

import nl.talririx.features.invite.InviteFriendsFragment;
import nl.talririx.features.bledevices.views.fragments.WarningsFragment;
import nl.talririx.features.bledevices.views.fragments.FMTwoBatteryDeviceFragment;

/**
 * Click listeners of rows and buttons in one class; kind chooses the action:
 * 8: the smiley emoji step's OK button goes back;
 * 25: the fleet company-added step's finish button closes the fleet onboarding;
 * 27: the friend-code tab's share button shares the user's friend code;
 * 18: the device warnings screen's speed-trap button plays that warning on the device;
 * 17: the second device generation's battery screen: its battery notification row flips that setting;
 * 22: the country-border settings' muted-countries row goes on to the disabled-countries page.
 * The kinds the settings and device screens create (2-6) have no body: those screens
 * are left out of the build and import this listener under other packages.
 */
public final class FocusModeRowClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FocusModeRowClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8:
                NavHostFragment.findNavController((Fragment) target).navigateUp();
                return;
            case 25:
                ((Fragment) target).requireActivity().finish();
                return;
            case 18: {
                WarningsFragment fragment = (WarningsFragment) target;
                fragment.getViewModel().playGalbeZo(fragment.requireContext());
                return;
            }
            case 27:
                ((InviteFriendsFragment) target).shareFriendCode(view.getContext());
                return;
            case 22:
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((Fragment) target), R.id.action_valmelix_settings_to_disabled_countries, null);
                return;
            case 17:
                ((FMTwoBatteryDeviceFragment) target).getViewModel().toggleBatteryNotification();
                return;
            default:
                return;
        }
    }
}
