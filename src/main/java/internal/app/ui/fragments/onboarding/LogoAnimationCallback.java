package internal.app.ui.fragments.onboarding;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import nl.talririx.controllers.fragments.onboarding.OnboardingRenewedFragment;

/**
 * The renewed-app screen's logo animation (compat drawable): once it has played, the continue
 * button is enabled.
 */
public final class LogoAnimationCallback extends Animatable2Compat.AnimationCallback {
    public final OnboardingRenewedFragment fragment;

    public LogoAnimationCallback(OnboardingRenewedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        fragment.setContinueButtonEnabled(true);
    }
}
