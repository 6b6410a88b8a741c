package internal.app.ui.fragments.onboarding;

import android.widget.CompoundButton;

import nl.talririx.R;
import nl.talririx.controllers.fragments.onboarding.OnboardingPrivacyFragment;

/** The first-generation privacy step's consent box: "continue" is enabled only while it is ticked. */
public final class FcdCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final OnboardingPrivacyFragment fragment;

    public FcdCheckedListener(OnboardingPrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        fragment.findCachedViewById(R.id.continueButton).setEnabled(isChecked);
    }
}
