package navigation;

import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

/**
 * Click listener of the onboarding steps; kind chooses the action. 27: the location step's button
 * asks Android for the location permission (precise and approximate) for the hosting activity.
 * Kind 28 (ParkingEndActivity's link) has no body: that screen is left out of the build and nothing
 * shows what its link opens.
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
