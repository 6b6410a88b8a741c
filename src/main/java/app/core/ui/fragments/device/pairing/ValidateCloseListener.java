package app.core.ui.fragments.device.pairing;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import nl.talririx.controllers.fragments.flitsmeisterone.pairing.TalririxOnePairingValidateFragment;

/**
 * The close area of the first device generation's pairing validate step: back to the step before.
 */
public final class ValidateCloseListener implements View.OnClickListener {
    public final TalririxOnePairingValidateFragment fragment;

    public ValidateCloseListener(TalririxOnePairingValidateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment.findNavController(fragment).navigateUp();
    }
}
