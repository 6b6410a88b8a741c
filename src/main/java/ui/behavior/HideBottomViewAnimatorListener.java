/*
 * Sets the i_2 field of the HideBottomViewOnScrollBehavior it was built with to null once the
 * animation it listens to ends; every other animator callback keeps the adapter's empty default.
 */
package ui.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class HideBottomViewAnimatorListener
        extends AnimatorListenerAdapter {

    public final HideBottomViewOnScrollBehavior behavior;

    public HideBottomViewAnimatorListener(HideBottomViewOnScrollBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.behavior.i_2 = null;
    }
}
