/*
 * Performs the trip details activity's one-time injection step when its context becomes available,
 * by fetching the generated component as the trip details entry point.
 */
package app.drararex.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.features.talvera.main.AddTripDetailsActivity;
import nl.talririx.features.talvera.main.Hilt_AddTripDetailsActivity;

public final class AddTripDetailsContextListener implements OnContextAvailableListener {
    public final Hilt_AddTripDetailsActivity activity;

    public AddTripDetailsContextListener(Hilt_AddTripDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_AddTripDetailsActivity activity = this.activity;
        // The flag is set before the work, so a later callback does not repeat it; the casts throw
        // ClassCastException if the component or the activity is of another type.
        if (!activity.injected) {
            activity.injected = true;
            // The entry point has no members, so there is nothing to inject.
            AddTripDetailsEntryPoint addTripDetailsEntryPoint = (AddTripDetailsEntryPoint) activity.generatedComponent();
            AddTripDetailsActivity addTripDetailsActivity = (AddTripDetailsActivity) activity;
        }
    }
}
