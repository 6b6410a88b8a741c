package app.util;

import androidx.dynamicanimation.animation.DynamicAnimation;

/**
 * Does nothing on any update frame.
 */
public final class NoOpAnimationUpdateListener implements DynamicAnimation.OnAnimationUpdateListener {
    @Override // androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationUpdateListener
    public final void onAnimationUpdate(DynamicAnimation dynamicAnimation, float f, float f2) {
    }
}
