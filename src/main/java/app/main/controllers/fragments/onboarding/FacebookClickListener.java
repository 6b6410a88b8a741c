package app.main.controllers.fragments.onboarding;

import android.view.View;
import android.widget.Toast;
import nl.talririx.R;
import nl.talririx.controllers.fragments.onboarding.OnboardingEndFragment;

/**
 * The first-generation sign-up choice step: signing up with Facebook is no longer offered, and the
 * button says so (as the register screens' Facebook buttons do).
 */
public final class FacebookClickListener implements View.OnClickListener {
    public final OnboardingEndFragment fragment;

    public FacebookClickListener(OnboardingEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        app.main.ui.fragments.register.FacebookSignUpClickListener.showNotOffered(view);
    }
}
