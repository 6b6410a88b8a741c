package app.main.controllers.fragments.onboarding;

import android.view.View;
import android.app.Activity;
import android.content.Intent;
import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.controllers.fragments.onboarding.OnboardingEndFragment;

/**
 * The first-generation sign-up choice step: the close icon ends the onboarding and opens the main
 * screen, as "continue without an account" does.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final OnboardingEndFragment fragment;

    public CloseClickListener(OnboardingEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Activity activity = fragment.requireActivity();
        activity.startActivity(new Intent(activity, MainDrawerActivity.class));
        activity.finish();
    }
}
