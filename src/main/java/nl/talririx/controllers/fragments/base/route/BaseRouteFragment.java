/*
 * Swaps the fragment shown in the main activity container for a given one, recording each swap on
 * the back stack and playing custom transition animations.
 */
package nl.talririx.controllers.fragments.base.route;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;

public abstract class BaseRouteFragment extends BaseFragment {
    public void replaceFragment(Fragment fragment) {
        // A detached fragment has no activity and no fragment manager, so the swap is silently
        // skipped.
        if(getActivity() == null) return;

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Because the transaction goes on the back stack, pressing back undoes the replace and
        // restores the previous fragment.
        transaction.addToBackStack(null);
        transaction.setCustomAnimations(
                2130968618,
                2130968619,
                2130968617,
                2130968620
        );

        transaction.replace(R.id.main_activity_container, fragment);
        transaction.commit();
    }
}
