/*
 * Runs the settings activity's one-time injection step when its context becomes available. The
 * activity's injected field guards the body, so repeated callbacks do nothing.
 */
package app.settings.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.controllers.activities.settings.Hilt_SettingsActivity;
import nl.talririx.controllers.activities.settings.SettingsActivity;

public final class SettingsActivityInjector implements OnContextAvailableListener {
    public final Hilt_SettingsActivity activity;

    public SettingsActivityInjector(Hilt_SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_SettingsActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set before the casts, so a ClassCastException from either cast leaves it
            // true and the step is not retried.
            activity.injected = true;
            // Nothing to inject; only the component and activity types are checked.
            SettingsInjector injector = (SettingsInjector) activity.generatedComponent();
            SettingsActivity settingsActivity = (SettingsActivity) activity;
        }
    }
}
