/*
 * Hooks into the activity's context-available callback and hands the activity to the
 * LauncherInjector taken from its generated component.
 */
package app.launcher.referrer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.controllers.activities.launcher.Hilt_LauncherActivity;
import nl.talririx.controllers.activities.launcher.LauncherActivity;

// Injects the launcher activity once, as soon as its context becomes available.
public final class LauncherContextListener implements OnContextAvailableListener {
    public final Hilt_LauncherActivity activity;

    public LauncherContextListener(Hilt_LauncherActivity hilt_LauncherActivity) {
        activity = hilt_LauncherActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_LauncherActivity hilt_LauncherActivity = activity;

        if (!hilt_LauncherActivity.injected) {
            // The flag is set before injecting, so any later callback on the same activity skips
            // injection. The cast requires the listener to be attached to a LauncherActivity.
            activity.injected = true;
            ((LauncherInjector) hilt_LauncherActivity.generatedComponent()).injectLauncher((LauncherActivity) hilt_LauncherActivity);
        }

    }
}
