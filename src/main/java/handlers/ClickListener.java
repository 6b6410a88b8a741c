package handlers;

import android.app.Activity;
import android.view.View;

import databinding.FragmentOnboardingLoginStartBinding;
import nl.talririx.features.onboarding.OnboardingLoginStartFragment;
import nl.talririx.features.onboarding.composables.GoogleSignInAction;

/**
 * Click listeners R8 merged into one class; kind picks the body. Kind 5: the onboarding log-in
 * step's Google button spins and starts Google's account chooser (signed out first, so the user
 * can pick an account); the chosen account comes back to the step's loginErrorLauncher.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5: {
                OnboardingLoginStartFragment fragment = (OnboardingLoginStartFragment) target;
                FragmentOnboardingLoginStartBinding binding = (FragmentOnboardingLoginStartBinding) fragment.getBinding();
                if (binding != null) {
                    binding.googleButton.startLoading();
                }
                Activity activity = fragment.requireActivity();
                fragment.loginErrorLauncher.launch(GoogleSignInAction.Companion.signedOutClient(activity).getSignInIntent());
                return;
            }
            default:
                throw new IllegalStateException("ClickListener kind " + kind);
        }
    }
}
