/*
 * Inflates and checks the layout of an onboarding start screen, sizes a top spacer to the status
 * bar height and wires a skip button and a continue button to listener objects that receive this
 * fragment. It keeps no view model or dialog, so all of its work happens in setBinding and
 * onViewCreated.
 */
package nl.talririx.controllers.fragments.pro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import common.SystemBarInsets;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import backgroundclicks.BackgroundCompletedClickListener;

import base.BaseBindingFragment;

import databinding.FragmentProOnboardingStartBinding;

import dialogclicks.DialogClickListener;

import nl.talririx.R;
import nl.talririx.views.BlueGradientButton;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

import a1.ViewFinder;

public final class ProOnboardingStartFragment extends BaseBindingFragment {
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // With a null parent and attachToRoot false the root is not attached, and viewGroup is not
        // used.
        View view = layoutInflater.inflate(R.layout.fragment_pro_onboarding_start, null, false);
        int id = R.id.continueButton;
        BlueGradientButton continueButton = (BlueGradientButton) ViewFinder.findChildViewById(view, R.id.continueButton);
        if (continueButton != null) {
            id = R.id.description;
            if ((TextView) ViewFinder.findChildViewById(view, R.id.description) != null) {
                id = R.id.guideline;
                if ((Guideline) ViewFinder.findChildViewById(view, R.id.guideline) != null) {
                    id = R.id.image;
                    if ((ImageView) ViewFinder.findChildViewById(view, R.id.image) != null) {
                        id = R.id.skipOnboardingButton;
                        TextView skipOnboardingButton = (TextView) ViewFinder.findChildViewById(view, R.id.skipOnboardingButton);
                        if (skipOnboardingButton != null) {
                            id = R.id.statusBarOffsetView;
                            View statusBarOffsetView = ViewFinder.findChildViewById(view, R.id.statusBarOffsetView);
                            if (statusBarOffsetView != null) {
                                id = R.id.title;
                                if ((TextView) ViewFinder.findChildViewById(view, R.id.title) != null) {
                                    // The root is cast to ConstraintLayout, so any other root type
                                    // throws ClassCastException here.
                                    return new FragmentProOnboardingStartBinding((ConstraintLayout) view, continueButton, skipOnboardingButton, statusBarOffsetView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view that could not be found
        String resourceName = view.getResources().getResourceName(id);
        // Reached only when a lookup returned null; id then holds that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentProOnboardingStartBinding fragmentProOnboardingStartBinding = (FragmentProOnboardingStartBinding) getBinding();
        if (fragmentProOnboardingStartBinding != null) {
            int statusBarHeight = SystemBarInsets.INSTANCE.getStatusBarHeight();
            View view2 = fragmentProOnboardingStartBinding.statusBarOffsetView;
            // A height of zero or less leaves the spacer at its layout height.
            if (statusBarHeight > 0) {
                view2.getLayoutParams().height = SystemBarInsets.INSTANCE.getStatusBarHeight();
            }
            // Both listeners get this fragment and a fixed integer argument, and they carry out
            // the skip and continue actions.
            fragmentProOnboardingStartBinding.skipOnboardingButton.setOnClickListener(new DialogClickListener(this, 23));
            fragmentProOnboardingStartBinding.continueButton.setOnClickListener(new BackgroundCompletedClickListener(this, 19));
        }
    }
}
