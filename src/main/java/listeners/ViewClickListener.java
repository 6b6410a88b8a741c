package listeners;

import android.content.Intent;
import android.view.View;

import nl.talririx.controllers.activities.login.LoginActivity;
import nl.talririx.features.onboarding.OnboardingFinishFragment;
import nl.talririx.features.onboarding.OnboardingLoginStartFragment;
import nl.talririx.views.alerts.v2.map.MapAlertView;

/**
 * Click listeners R8 merged into one class; {@code kind} picks the body. Kind 17: the map alert's
 * finish button dismisses the alert on show, as a swipe does (its clickAction). The onboarding
 * and parking screens that name other kinds are not created (left out in sources.txt).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    /** The view captured with the target (kinds 10 and 11: the step's root view); null otherwise. */
    public final Object extra;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        this.extra = null;
    }

    public ViewClickListener(int kind, Object target, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 17:
                ((MapAlertView) target).clickAction.run();
                return;
            case 10:
                // The onboarding finish step's button completes the onboarding at once (the
                // countdown does it when it runs out).
                ((OnboardingFinishFragment) target).completeOnboarding(((View) extra).getContext());
                return;
            case 11: {
                // The onboarding log-in step's e-mail button opens the log-in screen; whether the
                // user logged in comes back to the step's loginResultLauncher.
                OnboardingLoginStartFragment fragment = (OnboardingLoginStartFragment) target;
                fragment.loginResultLauncher.launch(new Intent(((View) extra).getContext(), LoginActivity.class)
                        .putExtra("backToMainOnBackPress", false));
                return;
            }
            default:
                return;
        }
    }
}
