package app.main.ui

import android.animation.ValueAnimator
import android.widget.ImageView

/**
 * Scales the image view with the animated value while fading it out.
 */
class ScaleAnimatorListener(private val imageView: ImageView) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The animator must produce Float values. Alpha is 1 minus the scale, so 0.25 gives 0.75.
        val value = valueAnimator.animatedValue as Float
        imageView.scaleX = value
        imageView.scaleY = value
        imageView.alpha = 1 - value
    }
}
