package app.main.controllers.fragments.onboarding;

import android.view.View;
import android.app.Activity;
import android.content.Intent;
import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.controllers.fragments.onboarding.OnboardingEndFragment;

/**
 * The first-generation sign-up choice step: "continue without an account" ends the onboarding and
 * opens the main screen.
 */
public final class NoAccountClickListener implements View.OnClickListener {
    public final OnboardingEndFragment fragment;

    public NoAccountClickListener(OnboardingEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Activity activity = fragment.requireActivity();
        activity.startActivity(new Intent(activity, MainDrawerActivity.class));
        activity.finish();
    }
}
