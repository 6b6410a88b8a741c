package smileyinjection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.controllers.activities.smiley.Hilt_SelectSmileyActivity;

/**
 * SelectSmileyActivity's injection step, run once its context is available. The activity has no
 * injected members, so the step only creates its component (which its view-model factory uses);
 * the flag keeps a repeated context callback from doing it twice.
 */
public final class SelectSmileyInjectionListener implements OnContextAvailableListener {
    public final Hilt_SelectSmileyActivity activity;

    public SelectSmileyInjectionListener(Hilt_SelectSmileyActivity activity) {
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
