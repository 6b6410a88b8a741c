/*
 * Drives the smiley photo overlay of SelectSmileyHomeFragment on each animation frame. Mode 0
 * fades the overlay in and mode 1 fades it out, while the animator's float value becomes its
 * vertical offset.
 */
package nl.talririx.controllers.fragments.smiley

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import nl.talririx.R

class PhotoOverlayAnimator constructor(private val mode: Int, private val owner: SelectSmileyHomeFragment) : ValueAnimator.AnimatorUpdateListener {
  /**
   *  Fades and moves the overlay while animating.
   */
  override fun onAnimationUpdate(animation: ValueAnimator) {
    owner.requireView().findViewById<RelativeLayout>(R.id.smileyPhotoOverlay)
      .run {
        val percentage = animation.animatedFraction
        // Alpha follows the animated fraction: at 0.3, mode 0 gives 0.3 and mode 1 gives 0.7. Any
        // other mode throws.
        alpha = when (mode) {
          0 -> {
            percentage
          }
          1 -> {
            1 - percentage
          }
          else -> {
            throw NullPointerException()
          }
        }
        val animatedValue = animation.animatedValue as Float
        translationY = animatedValue
        requestLayout()
      }
  }
}
