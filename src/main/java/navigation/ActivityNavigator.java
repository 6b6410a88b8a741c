package navigation;

import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;
import nl.talririx.R;
import nl.talririx.features.fleet.onboarding.FleetEnterNameFragment;

/**
 * Click listener of the onboarding steps; kind chooses the action. 24/25: the fleet onboarding's
 * name step finish and welcome connect button (see the cases). 27: the location step's button
 * asks Android for the location permission (precise and approximate) for the hosting activity.
 */
public final class ActivityNavigator implements View.OnClickListener {
    /** The request code the location permission is asked under. */
    public static final int LOCATION_REQUEST_CODE = 27;

    public final Object target;
    public final int kind;

    public ActivityNavigator(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 24:
                // The fleet name step's finish: connect the company under the typed name, then
                // the company-added step shows it once its details arrive.
                FleetEnterNameFragment nameStep = (FleetEnterNameFragment) target;
                nameStep.getViewModel().connectCompany(nameStep.requireContext());
                NavControllerKt.navigateSafely(NavHostFragment.findNavController(nameStep),
                        R.id.action_fleetEnterNameFragment_to_fleetCompanyAddedFragment, null);
                return;
            case 25:
                // The fleet welcome's connect button: on to the invite code step.
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((Fragment) target),
                        R.id.action_fleetWelcomeFragment_to_fleetPairCompanyFragment, null);
                return;
            case 27:
                ActivityCompat.requestPermissions(((Fragment) target).requireActivity(),
                        new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"},
                        LOCATION_REQUEST_CODE);
                return;
            default:
                return;
        }
    }
}
