package registerhandlers;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;

import nl.talririx.R;

/**
 * Click listeners of the register start step; kind chooses the action. 0: close ends the register
 * screen; 1: "continue with e-mail" opens the e-mail step.
 */
public final class StartClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public StartClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Fragment fragment = (Fragment) target;
        switch (kind) {
            case 0:
                fragment.requireActivity().finish();
                return;
            case 1:
                NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.registerEmailFragment, null);
                return;
            default:
                return;
        }
    }
}
