package app.main.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.fmx.activities.main.Hilt_MainActivity;

/**
 * The main activity's injection step, run once its context is available. MainActivity has no
 * injected members, so the step only creates the activity's component (which its view-model
 * factories use); the flag keeps a repeated context callback from doing it twice.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final Hilt_MainActivity<?> activity;

    public ContextAvailableListener(Hilt_MainActivity<?> activity) {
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
