/*
 * Shows one static onboarding slide by inflating a layout, and has no view cache or title to
 * manage.
 */
package nl.talririx.controllers.fragments.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingParkingFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the pager adds the returned view to its parent itself.
        return inflater.inflate(R.layout.fragment_onboarding_parking, viewGroup, false);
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
        // An empty title, because slides have no screen title of their own.
        return "";
    }
}
