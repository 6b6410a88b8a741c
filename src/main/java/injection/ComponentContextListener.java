package injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.controllers.activities.register.Hilt_RegisterActivity;
import nl.talririx.controllers.activities.register.RegisterActivity;
import prostatus.ProStatus;

/**
 * RegisterActivity's injection step, run once its context is available: creates the activity's
 * component (which its view-model factory uses) and sets its injected pro-status check; the flag
 * keeps a repeated context callback from doing it twice.
 */
public final class ComponentContextListener implements OnContextAvailableListener {
    public final Hilt_RegisterActivity<?> activity;

    public ComponentContextListener(Hilt_RegisterActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            activity.generatedComponent();
            ((RegisterActivity) activity).proStatusProvider = new ProStatus();
        }
    }
}
