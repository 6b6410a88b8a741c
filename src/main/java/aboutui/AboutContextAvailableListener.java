package aboutui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.controllers.activities.about.Hilt_AboutActivity;

/**
 * AboutActivity's injection step, run once its context is available. AboutActivity has no
 * injected members, so the step only creates the activity's component (which its view-model
 * factory uses); the flag keeps a repeated context callback from doing it twice.
 */
public final class AboutContextAvailableListener implements OnContextAvailableListener {
    public final Hilt_AboutActivity<?> activity;

    public AboutContextAvailableListener(Hilt_AboutActivity<?> activity) {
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
