package app.cydetra;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.features.talvera.onboarding.Hilt_TalveRaOnBoardingActivity;
import nl.talririx.features.talvera.onboarding.TalveRaOnBoardingActivity;

/**
 * Runs the one-time setup of a Hilt_TalveRaOnBoardingActivity when its context first becomes
 * available.
 */
public final class ActivityContextListener implements OnContextAvailableListener {
    public final Hilt_TalveRaOnBoardingActivity activity;

    public ActivityContextListener(Hilt_TalveRaOnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_TalveRaOnBoardingActivity activity = this.activity;
        // The injected flag keeps this to a single run even if the context becomes available
        // again.
        if (!activity.injected) {
            activity.injected = true;
            ActivityEntryPoint entryPoint = (ActivityEntryPoint) activity.generatedComponent();
            // Throws ClassCastException unless the activity is a TalveRaOnBoardingActivity.
            TalveRaOnBoardingActivity onBoardingActivity = (TalveRaOnBoardingActivity) activity;
            // Nothing to inject; only the component itself is checked
            entryPoint.getClass();
        }
    }
}
