/*
 * Each frame of a running ValueAnimator copies its current Int color onto a text input's day and
 * night background colors and its caption text, then redraws the background.
 */
package app.adapters

import android.animation.ValueAnimator
import app.binding.SettingsFormBinding3 as NightmodeTextInputBinding
import app.location.cache.RoadWarningState

/**
 * Applies the animated color to the input's background and caption.
 */
class ColorAnimatorListener(
    @JvmField val binding: NightmodeTextInputBinding,
    @JvmField val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val nightmodeView = binding.nightmodeView
        val animator = this.animator
        // Every color is read from the stored animator rather than the animation argument, so both
        // backgrounds and the caption get the same value each frame.
        val colorLight = animator.animatedValue as Int
        val colorDark = animator.animatedValue as Int
        nightmodeView.dayBackgroundColor = colorLight
        nightmodeView.nightBackgroundColor = colorDark
        nightmodeView.updateBackground(RoadWarningState.hmpAlerting)
        val textColor = animator.animatedValue as Int
        binding.captionText.setTextColor(textColor)
    }
}
