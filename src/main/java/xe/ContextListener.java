package xe;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.controllers.activities.route.Hilt_RouteActivity;

/**
 * RouteActivity's injection step, run once its context is available. RouteActivity has no
 * injected members, so the step only creates the activity's component (which its view-model
 * factory uses); the flag keeps a repeated context callback from doing it twice.
 */
public final class ContextListener implements OnContextAvailableListener {
    public final Hilt_RouteActivity<?> activity;

    public ContextListener(Hilt_RouteActivity<?> activity) {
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
