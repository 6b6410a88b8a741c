package app.core.ui.fragments.device.pairing;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import nl.talririx.R;
import nl.talririx.controllers.fragments.flitsmeisterone.pairing.TalririxOnePairingWarningsFragment;

/**
 * The next button of the first device generation's pairing warnings step: on to the validate step
 * (the button is only clickable while enabled).
 */
public final class NextButtonListener implements View.OnClickListener {
    public final TalririxOnePairingWarningsFragment fragment;
    public final boolean enabled;

    public NextButtonListener(TalririxOnePairingWarningsFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment.findNavController(fragment).navigate(R.id.action_fmOnePairingWarningsFragment_to_fmOnePairingValidateFragment);
    }
}
