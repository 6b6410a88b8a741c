package app.main.controllers.fragments.onboarding;

import android.view.View;
import android.app.Activity;
import nl.talririx.features.onboarding.composables.GoogleSignInAction;
import nl.talririx.controllers.fragments.onboarding.OnboardingEndFragment;

/**
 * The first-generation sign-up choice step: the Google button spins and starts Google's account
 * chooser (signed out first); the host activity receives the choice (request 19943) and signs in.
 */
public final class GoogleClickListener implements View.OnClickListener {
    public final OnboardingEndFragment fragment;

    public GoogleClickListener(OnboardingEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Activity activity = fragment.requireActivity();
        OnboardingEndFragment.setGoogleButtonLoading(fragment, true);
        app.main.ui.fragments.register.GoogleSignUpClickListener.startSignIn(activity);
    }
}
