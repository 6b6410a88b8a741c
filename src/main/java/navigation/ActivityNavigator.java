package navigation;

import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import fleet.FleetOnboardingViewModel;
import nl.talririx.R;
import nl.talririx.data.fleet.FleetRepository;
import nl.talririx.features.fleet.onboarding.FleetEnterNameFragment;

/**
 * Click listener of the onboarding steps; kind chooses the action. 24: the fleet name step's finish
 * button connects the company of the entered code, with the entered name as reference; 25: the
 * fleet welcome screen's connect button goes on to pairing the company (as FleetOnboardingActivity's
 * skipWelcome does); 27: the location step's button asks Android for the location permission
 * (precise and approximate) for the hosting activity. 28 (ParkingEndActivity's link) has no body:
 * that screen is left out of the build and nothing shows what its link opens.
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
            case 24: {
                FleetOnboardingViewModel viewModel = ((FleetEnterNameFragment) target).getViewModel();
                FleetRepository.Companion.getInstance(view.getContext()).connect(viewModel.code, viewModel.name);
                return;
            }
            case 25:
                NavHostFragment.findNavController((Fragment) target).navigate(R.id.action_fleetWelcomeFragment_to_fleetPairCompanyFragment);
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
