package navigation;

import nl.talririx.controllers.fragments.settings.general.autostart.InfoClickListener;
import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;

import kotlin.jvm.functions.Function0;

import nl.talririx.R;
import nl.talririx.features.fleet.onboarding.FleetEnterNameFragment;
import nl.talririx.features.bledevices.views.fragments.WarningsFragment;

/**
 * Click listener of the onboarding steps; kind chooses the action. 4: the report details panel's
 * close button runs the close listener it holds (which closes the screen); 24: the fleet name step's
 * finish button connects the company of the checked code under the typed name and goes on to the
 * company-added step; 25: the fleet welcome screen's connect button goes on to pairing the company;
 * 27: the location step's button asks Android for the location permission (precise and approximate)
 * for the hosting activity; 13: the device warnings screen's traffic-jam button plays that warning on
 * the device; 0: the auto-start settings' FM device row (its fragment) opens its page
 * (InfoClickListener 0). Kind 28 (ParkingEndActivity's link) has no body: nothing shows what its link opens.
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
            case 0:
                new InfoClickListener(0, target).onClick(view);
                return;
            case 4:
                ((Function0) target).invoke();
                return;
            case 13: {
                WarningsFragment fragment = (WarningsFragment) target;
                fragment.getViewModel().playTrafficJam(fragment.requireContext());
                return;
            }
            case 24: {
                FleetEnterNameFragment fragment = (FleetEnterNameFragment) target;
                fragment.getViewModel().connectCompany(fragment.requireContext());
                NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.action_fleetEnterNameFragment_to_fleetCompanyAddedFragment, null);
                return;
            }
            case 25:
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((Fragment) target), R.id.action_fleetWelcomeFragment_to_fleetPairCompanyFragment, null);
                return;
            case 27:
                ActivityCompat.requestPermissions(((Fragment) target).requireActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        LOCATION_REQUEST_CODE);
                return;
            default:
                return;
        }
    }
}
