package app.core.controllers.parking.onboarding.logic.register;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import nl.talririx.R;
import nl.talririx.controllers.fragments.parking.onboarding.register.ParkingOnboardingPairAccountsFragment;

/**
 * The pair-accounts step's "link" button (enabled once its box is ticked): the register flow goes
 * on to the phone number step (step 2), where the parking account is made for the app's user.
 */
public final class LinkAccountClickListener implements View.OnClickListener {
    public final ParkingOnboardingPairAccountsFragment fragment;

    public LinkAccountClickListener(ParkingOnboardingPairAccountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NavHostFragment.findNavController(fragment).navigate(R.id.parkingRegistrationPhoneNumberFragment);
    }
}
