package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Lays the view's root out again once an animation of the HUD's container margins has ended, so
 * the panels settle where the final margin puts them.
 */
public final class RootViewAnimatorListener extends AnimatorListenerAdapter {

    public final View view;

    public RootViewAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.view.getRootView().requestLayout();
    }
}
