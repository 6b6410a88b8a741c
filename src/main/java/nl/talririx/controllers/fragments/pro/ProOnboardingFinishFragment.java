/*
 * Inflates a pro onboarding screen, checks that nine child views exist and keeps the root plus
 * three of them in the binding. When the view is created, it sizes the status-bar spacer from the
 * system inset and hands the binding to ConfettiLayoutAction through ConfettiKt.runAfterLayout on
 * the confetti container. It also gives the close button a DialogClickListener bound to this
 * fragment.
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

import viewutils.ConfettiKt;

import base.BaseBindingFragment;

import binding.LayoutBinding;

import a1.ViewFinder;

import databinding.FragmentProOnboardingFinishBinding;

import dialogclicks.DialogClickListener;

import nl.talririx.R;
import nl.talririx.views.BlueGradientButton;

import onboarding.ConfettiLayoutAction;

public final class ProOnboardingFinishFragment extends BaseBindingFragment {
    public static final int STABLE = 0;

    @Override
    public final LayoutBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // With a null parent, the layout_* attributes on the XML root are not applied when the
        // view is inflated.
        View view = layoutInflater.inflate(R.layout.fragment_pro_onboarding_finish, null, false);
        // The nine lookups run in a fixed order, and id is set before each one, so the exception
        // names the first view that is missing. If vehicleGraphic is the only one absent, every
        // other check passes and the message names vehicleGraphic.
        int id = R.id.bottomGradient;
        if ((ImageView) ViewFinder.findChildViewById(view, R.id.bottomGradient) != null) {
            id = R.id.closeButton;
            BlueGradientButton closeButton = (BlueGradientButton) ViewFinder.findChildViewById(view, R.id.closeButton);
            if (closeButton != null) {
                id = R.id.confettiLayout;
                ConstraintLayout confettiLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.confettiLayout);
                if (confettiLayout != null) {
                    id = R.id.description;
                    if ((TextView) ViewFinder.findChildViewById(view, R.id.description) != null) {
                        id = R.id.secondDescriptionLabel;
                        if ((ImageView) ViewFinder.findChildViewById(view, R.id.secondDescriptionLabel) != null) {
                            id = R.id.secondDescriptionText;
                            if ((TextView) ViewFinder.findChildViewById(view, R.id.secondDescriptionText) != null) {
                                id = R.id.statusBarOffsetView;
                                View statusBarOffsetView = ViewFinder.findChildViewById(view, R.id.statusBarOffsetView);
                                if (statusBarOffsetView != null) {
                                    id = R.id.title;
                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.title) != null) {
                                        id = R.id.vehicleGraphic;
                                        if ((ImageView) ViewFinder.findChildViewById(view, R.id.vehicleGraphic) != null) {
                                            // Only closeButton, confettiLayout and
                                            // statusBarOffsetView are kept, next to the root. That
                                            // root is cast to ConstraintLayout without a check.
                                            return new FragmentProOnboardingFinishBinding((ConstraintLayout) view, closeButton, confettiLayout, statusBarOffsetView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Report the first required view that could not be found
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentProOnboardingFinishBinding baseBinding = (FragmentProOnboardingFinishBinding) getBinding();
        // With no binding, nothing is sized or wired, and the close button has no listener.
        if (baseBinding != null) {
            // Only a positive SystemBarInsets.INSTANCE.getStatusBarHeight() replaces the offset view's height. Zero or less keeps the
            // height from the XML.
            if (SystemBarInsets.INSTANCE.getStatusBarHeight() > 0) {
                // The existing params object is edited in place. This runs before the view's first
                // layout pass, and that pass uses the new height.
                ViewGroup.LayoutParams layoutParams = baseBinding.statusBarOffsetView.getLayoutParams();
                layoutParams.height = SystemBarInsets.INSTANCE.getStatusBarHeight();
            }
            ConstraintLayout constraintLayout = baseBinding.confettiLayout;
            // ConfettiLayoutAction receives the whole binding, not just the container it is
            // scheduled on, so it can reach any view the binding holds.
            ConfettiKt.runAfterLayout(constraintLayout, new ConfettiLayoutAction(baseBinding));
            baseBinding.closeButton.setOnClickListener(new DialogClickListener(this, 21));
        }
    }
}
