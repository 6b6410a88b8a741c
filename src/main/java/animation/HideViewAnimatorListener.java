package animation;

import android.animation.Animator;
import android.view.View;

public final class HideViewAnimatorListener implements Animator.AnimatorListener {

    public final View view;

    public HideViewAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled
        // animation still hides the view. Alpha is left as the animation set it.
        this.view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }
}
