/*
 * Sets the b_4 field of the ExpandableTransformationBehavior it was built with to null when the
 * animation it listens to ends; every other animator callback keeps the adapter's empty default.
 */
package ui.transform;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

public final class ExpandableTransformationAnimatorListener
        extends AnimatorListenerAdapter {

    public final ExpandableTransformationBehavior behavior;

    public ExpandableTransformationAnimatorListener(ExpandableTransformationBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.behavior.b_4 = null;
    }
}
