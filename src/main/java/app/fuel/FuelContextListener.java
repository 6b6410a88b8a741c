/*
 * Runs once the activity's context becomes available and marks the Hilt activity as injected. The
 * injected flag makes every later call return at once. The first call fetches the generated
 * component and casts the activity to FuelActivity; a null component or a different activity type
 * throws.
 */
package app.fuel;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.controllers.activities.fuel.FuelActivity;
import nl.talririx.controllers.activities.fuel.Hilt_FuelActivity;

public final class FuelContextListener implements OnContextAvailableListener {
    public final Hilt_FuelActivity activity;

    public FuelContextListener(Hilt_FuelActivity hilt_FuelActivity) {
        this.activity = hilt_FuelActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_FuelActivity hilt_FuelActivity = this.activity;
        if (hilt_FuelActivity.injected) {
            return;
        }
        hilt_FuelActivity.injected = true;
        Object components = hilt_FuelActivity.generatedComponent();
        FuelActivity fuelActivity = (FuelActivity) hilt_FuelActivity;
        components.getClass();
    }
}
