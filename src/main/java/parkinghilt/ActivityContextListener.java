package parkinghilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.controllers.activities.parking.Hilt_ParkingActivity;

/**
 * ParkingActivity's injection step, run once its context is available. ParkingActivity has no
 * injected members, so the step only creates the activity's component (which its view-model factory
 * uses); the flag keeps a repeated context callback from doing it twice.
 */
public final class ActivityContextListener implements OnContextAvailableListener {
    public final Hilt_ParkingActivity<?> activity;

    public ActivityContextListener(Hilt_ParkingActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}
