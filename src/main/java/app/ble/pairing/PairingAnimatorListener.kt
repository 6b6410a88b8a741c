package app.ble.pairing

import android.animation.ValueAnimator
import app.binding.PairingReviewBinding

/** The review's button-press pulse: each animated value scales the device icon. */
class PairingAnimatorListener(private val binding: PairingReviewBinding) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        binding.deviceIcon.scaleX = scale
        binding.deviceIcon.scaleY = scale
    }
}
