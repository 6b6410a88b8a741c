package prolisteners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.controllers.activities.pro.Hilt_ProOnboardingActivity;

/**
 * ProOnboardingActivity's injection step, run once its context is available. ProOnboardingActivity
 * has no injected members, so the step only creates the activity's component (which its view-model
 * factory uses); the flag keeps a repeated context callback from doing it twice.
 */
public final class OnboardingContextListener implements OnContextAvailableListener {
    public final Hilt_ProOnboardingActivity<?> activity;

    public OnboardingContextListener(Hilt_ProOnboardingActivity<?> activity) {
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
