package registerhilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.controllers.activities.parking.register.Hilt_ParkingRegisterActivity;

/**
 * ParkingRegisterActivity's injection step, run once its context is available. ParkingRegisterActivity has no
 * injected members, so the step only creates the activity's component (which its view-model factory
 * uses); the flag keeps a repeated context callback from doing it twice.
 */
public final class RegisterContextListener implements OnContextAvailableListener {
    public final Hilt_ParkingRegisterActivity<?> activity;

    public RegisterContextListener(Hilt_ParkingRegisterActivity<?> activity) {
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
