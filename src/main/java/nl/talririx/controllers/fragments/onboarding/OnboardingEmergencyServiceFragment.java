/*
 * Shows a fixed onboarding screen by inflating its layout; it has no title and keeps no cached
 * views, so clearing the view cache does nothing.
 */
package nl.talririx.controllers.fragments.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.talririx.controllers.fragments.base.BaseFragment;

public final class OnboardingEmergencyServiceFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558655, container, false);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public String getScreenTitle() {
        return "";
    }
    @Override
    public void clearViewCache() {}
}
