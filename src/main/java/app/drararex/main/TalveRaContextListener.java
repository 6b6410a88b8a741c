/*
 * Injects the TalveRa main activity once its context is available, by casting its generated
 * component to TalveRaInjector and passing the activity to inject.
 */
package app.drararex.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.features.talvera.main.Hilt_TalveRaMainActivity;
import nl.talririx.features.talvera.main.TalveRaMainActivity;

public final class TalveRaContextListener implements OnContextAvailableListener {
    public final Hilt_TalveRaMainActivity activity;

    public TalveRaContextListener(Hilt_TalveRaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_TalveRaMainActivity activity = this.activity;
        // The flag is set first, so any later context callback skips injection.
        if (!activity.injected) {
            activity.injected = true;
            ((TalveRaInjector) activity.generatedComponent()).inject((TalveRaMainActivity) activity);
        }
    }
}
