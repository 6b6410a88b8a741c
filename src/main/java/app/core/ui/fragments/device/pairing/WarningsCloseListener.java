package app.core.ui.fragments.device.pairing;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import nl.talririx.controllers.fragments.flitsmeisterone.pairing.TalririxOnePairingWarningsFragment;

/**
 * The close area of the first device generation's pairing warnings step: back to the step before.
 */
public final class WarningsCloseListener implements View.OnClickListener {
    public final TalririxOnePairingWarningsFragment fragment;

    public WarningsCloseListener(TalririxOnePairingWarningsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment.findNavController(fragment).navigateUp();
    }
}
