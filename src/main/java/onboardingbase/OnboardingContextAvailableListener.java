package onboardingbase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.features.onboarding.Hilt_OnboardingActivity;

/**
 * OnboardingActivity's injection step, run once its context is available. OnboardingActivity has
 * no injected members, so the step only creates the activity's component (which its view-model
 * factory uses); the flag keeps a repeated context callback from doing it twice.
 */
public final class OnboardingContextAvailableListener implements OnContextAvailableListener {
    public final Hilt_OnboardingActivity<?> activity;

    public OnboardingContextAvailableListener(Hilt_OnboardingActivity<?> activity) {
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
