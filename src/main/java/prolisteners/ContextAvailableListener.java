package prolisteners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.controllers.activities.pro.Hilt_ProHomeActivity;

/**
 * ProHomeActivity's injection step, run once its context is available. ProHomeActivity has no
 * injected members, so the step only creates the activity's component (which its view-model
 * factory uses); the flag keeps a repeated context callback from doing it twice.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final Hilt_ProHomeActivity<?> activity;

    public ContextAvailableListener(Hilt_ProHomeActivity<?> activity) {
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
