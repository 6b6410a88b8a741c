package app.adapters

import android.animation.ValueAnimator
import app.util.setMarginsOptional
import nl.talririx.views.nightmode.NightmodeRoundedProgressbar

class ProgressAnimatorListener(
    @JvmField val progressbar: NightmodeRoundedProgressbar
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The animator must produce Float values, and one value drives both the progress and the right
     * margin.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        progressbar.startWidth = progress
        progressbar.binding.progressCard.setMarginsOptional(right = progress)
    }
}
