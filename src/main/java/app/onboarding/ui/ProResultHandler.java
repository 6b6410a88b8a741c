/*
 * Handles a boolean result tied to a pro type, started from the onboarding activity. On true it
 * completes onboarding and opens the thank-you activity, passing the pro type's key as the
 * "proType" extra. On false it writes the stored result value back into the view model's
 * onboarding state.
 */
package app.onboarding.ui;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.features.onboarding.composables.OnboardingActivity;
import nl.talririx.fmx.activities.pro.ProThankYouActivity;
import nl.talririx.fmx.activities.pro.ProType;

public final class ProResultHandler implements Function1 {
    public final ProType proTypes;
    public final OnboardingActivity activity;
    public final int result;

    public ProResultHandler(OnboardingActivity showTerminateDialog, ProType proTypes, int result) {
        this.activity = showTerminateDialog;
        this.proTypes = proTypes;
        this.result = result;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        if (booleanValue) {
            // Onboarding is marked complete before the thank-you screen starts, so that screen
            // opens with onboarding already finished.
            this.activity.completeOnboarding();
            Intent intent = new Intent(this.activity, (Class<?>) ProThankYouActivity.class);
            intent.putExtra("proType", this.proTypes.getKey());
            this.activity.startActivity(intent);
        } else {
            // The stored result is the onboarding state to restore when the answer is false.
            this.activity.getOnboardingViewModel().onboardingState.setValue(Integer.valueOf(this.result));
        }
        return Unit.INSTANCE;
    }
}
