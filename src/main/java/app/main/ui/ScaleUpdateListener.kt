/*
 * Copies each animated Float into both scale axes of the image, so it grows or shrinks evenly;
 * alpha is not touched.
 */
package app.main.ui

import android.animation.ValueAnimator
import android.widget.ImageView

class ScaleUpdateListener(private val imageView: ImageView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        imageView.scaleX = value
        imageView.scaleY = value
    }
}
