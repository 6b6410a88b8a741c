package internal.app.ui.fragments.onboarding;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.core.AppPrefs;
import app.util.NavControllerKt;
import nl.talririx.R;
import nl.talririx.controllers.fragments.onboarding.OnboardingPrivacyFragment;

/**
 * The first-generation privacy step's "continue": stores that the privacy policy is accepted (as
 * the landing screen's privacy sheet does) and goes on to the sign-up choice step.
 */
public final class ContinueClickListener implements View.OnClickListener {
    public final OnboardingPrivacyFragment fragment;

    public ContinueClickListener(OnboardingPrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppPrefs.INSTANCE.getNewPolicyAccepted().putBoolean(view.getContext(), true);
        NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.onboadingCreateCheck, null);
    }
}
