/*
 * Animator listener that makes one ImageView visible when the animation it is attached to starts.
 * Cancel, end and repeat do nothing, so the view stays visible after the animation stops.
 */
package app.main.ui;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

public final class ImageViewShowOnStart implements Animator.AnimatorListener {
    public final ImageView imageView;

    public ImageViewShowOnStart(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.imageView.setVisibility(View.VISIBLE);
    }
}
