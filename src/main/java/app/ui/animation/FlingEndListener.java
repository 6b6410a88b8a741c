/*
 * When a fling animation ends, resets the shared swipe position and velocity in SwipeState, then
 * runs the owner's dismiss callback if one is set. This happens whether or not the animation was
 * canceled.
 */
package app.ui.animation;

import androidx.dynamicanimation.animation.DynamicAnimation;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class FlingEndListener implements DynamicAnimation.OnAnimationEndListener {
    public final SwipeListener owner;

    public FlingEndListener(SwipeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(final DynamicAnimation animation, final boolean canceled, final float value, final float velocity) {
        // clean state
        SwipeState.INSTANCE.setPreviousY(0);
        SwipeState.INSTANCE.setYVelocity(0);

        final Function0<Unit> onDismiss = this.owner.getOnDismiss();
        if (onDismiss != null)
            onDismiss.invoke();
    }
}
