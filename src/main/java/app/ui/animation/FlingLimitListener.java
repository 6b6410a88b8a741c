/*
 * Checks each frame of a fling and cancels it once the animated value passes the owner's maximum
 * offset, so the fling does not run beyond that limit.
 */
package app.ui.animation;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FlingAnimation;

public final class FlingLimitListener implements DynamicAnimation.OnAnimationUpdateListener {
    public final SwipeListener owner;
    public final FlingAnimation flingAnimation;

    public FlingLimitListener(SwipeListener owner, FlingAnimation flingAnimation) {
        this.owner = owner;
        this.flingAnimation = flingAnimation;
    }

    @Override
    public void onAnimationUpdate(final DynamicAnimation animation, final float value, final float velocity) {
        // A value equal to the maximum does not cancel; only a strictly larger value does.
        if (value > owner.getMaxOffset())
            this.flingAnimation.cancel();
    }
}
