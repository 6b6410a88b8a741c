/*
 * Performs the activity's one-time injection step when a context becomes available. The activity's
 * injected flag guards against repeats, so later callbacks return at once. The first call sets the
 * flag, fetches the generated component as the onboarding entry point and checks only that it is
 * non-null.
 */
package app.onboarding.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import java.util.Objects;

import nl.talririx.features.onboarding.composables.Hilt_OnboardingActivity;
import nl.talririx.features.onboarding.composables.OnboardingActivity;

public final class OnboardingContextListener implements OnContextAvailableListener {
    public final Hilt_OnboardingActivity activity;

    public OnboardingContextListener(Hilt_OnboardingActivity hilt_OnboardingActivity) {
        this.activity = hilt_OnboardingActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_OnboardingActivity hilt_OnboardingActivity = this.activity;
        // The listener can fire again on a later context, and the flag stops the step from running
        // twice.
        if (hilt_OnboardingActivity.injected) {
            return;
        }
        hilt_OnboardingActivity.injected = true;
        OnboardingEntryPoint entryPoint = (OnboardingEntryPoint) hilt_OnboardingActivity.generatedComponent();
        OnboardingActivity onboardingActivity = (OnboardingActivity) hilt_OnboardingActivity;
        // the entry point declares nothing to inject, only its presence is checked
        Objects.requireNonNull(entryPoint);
    }
}
