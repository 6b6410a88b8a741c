/*
 * Opens the register activity when the e-mail sign-up option is tapped.
 */
package app.main.controllers.fragments.onboarding;

import android.view.View;
import android.content.Intent;
import nl.talririx.controllers.activities.register.RegisterActivity;
import nl.talririx.controllers.fragments.onboarding.OnboardingEndFragment;

/**
 * The first-generation sign-up choice step: "sign up with e-mail" opens the register screen.
 */
public final class EmailClickListener implements View.OnClickListener {
    public final OnboardingEndFragment fragment;

    public EmailClickListener(OnboardingEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The activity that shows the onboarding is not finished here, unlike the close and
        // no-account choices, so going back from the register screen returns to it.
        fragment.startActivity(new Intent(view.getContext(), RegisterActivity.class));
    }
}
