/*
 * An animation update listener that does nothing with any frame's value or velocity.
 */
package app.util;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class NoOpAnimationUpdateListener implements DynamicAnimation.OnAnimationUpdateListener {
    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
    }
}
