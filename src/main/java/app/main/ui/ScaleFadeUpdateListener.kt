/*
 * Sets the image's scale on both axes to each animated Float and sets its alpha to one minus that
 * value, so 0.25 gives alpha 0.75.
 */
package app.main.ui

import android.animation.ValueAnimator
import android.widget.ImageView

class ScaleFadeUpdateListener(private val imageView: ImageView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        imageView.scaleX = value
        imageView.scaleY = value
        imageView.alpha = 1 - value
    }
}
