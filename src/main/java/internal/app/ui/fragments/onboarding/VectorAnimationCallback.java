package internal.app.ui.fragments.onboarding;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import nl.talririx.controllers.fragments.onboarding.OnboardingRenewedFragment;

/**
 * The renewed-app screen's logo animation (platform drawable): once it has played, the continue
 * button is enabled.
 */
public final class VectorAnimationCallback extends Animatable2.AnimationCallback {
    public final OnboardingRenewedFragment fragment;

    public VectorAnimationCallback(OnboardingRenewedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        fragment.setContinueButtonEnabled(true);
    }
}
