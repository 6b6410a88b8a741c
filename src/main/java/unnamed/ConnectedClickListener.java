package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import nl.talririx.R;
import nl.talririx.controllers.fragments.flitsmeisterone.pairing.TalririxOnePairingConnectedFragment;

/**
 * The first device generation's connected step: kind 0 is the next button (on to the warning
 * sounds), 1 the close area (leaves pairing).
 */
public final class ConnectedClickListener implements View.OnClickListener {
    public final int kind;
    public final TalririxOnePairingConnectedFragment fragment;

    public ConnectedClickListener(int kind, TalririxOnePairingConnectedFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            NavHostFragment.findNavController(fragment).navigate(R.id.action_fmOnePairingConnectedFragment_to_fmOnePairingWarningsFragment);
        } else {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
