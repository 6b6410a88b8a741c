package app.core.ui.fragments.device.pairing;

import android.animation.ValueAnimator;
import android.view.View;

import nl.talririx.R;
import nl.talririx.controllers.fragments.flitsmeisterone.pairing.TalririxOnePairingValidateFragment;

/**
 * The pulse on a repeated button press in the validate step: the smiley is scaled by the animated
 * value (1 to 1.5 and back).
 */
public final class PairingPulseListener implements ValueAnimator.AnimatorUpdateListener {
    public final TalririxOnePairingValidateFragment fragment;

    public PairingPulseListener(TalririxOnePairingValidateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        View smiley = fragment.findCachedView(R.id.smileyTextView);
        if (smiley != null) {
            float scale = (Float) animator.getAnimatedValue();
            smiley.setScaleX(scale);
            smiley.setScaleY(scale);
        }
    }
}
