/*
 * Shows one static onboarding slide, used on the alternate flavor, by inflating its layout. It has
 * no view cache or title.
 */
package nl.talririx.controllers.fragments.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingWeatherAlertFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false; the pager attaches the returned view to its container.
        return inflater.inflate(R.layout.fragment_onboarding_weather_alert, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void clearViewCache() {
    }

    @Override
    public String getScreenTitle() {
        // An empty string, since slides show no screen title.
        return "";
    }
}
