/*
 * Feeds each frame of a float ValueAnimator into the HUD view's progress, measured against the
 * view model's maximum progress.
 */
package animation

import android.animation.ValueAnimator
import nl.talririx.databinding.ActivityHudBinding as HudBindingHolder
import nl.talririx.features.hud.views.activities.HUDActivity

/**
 * Custom implementation of [ValueAnimator.AnimatorUpdateListener] to support HUD animations.
 */
class HudAnimatorUpdateListener(
    val controller: HudBindingHolder,
    val activity: HUDActivity,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // maxProgress is read again on every frame, so a change to it takes effect mid-animation.
        controller.hudView.setProgress(value, activity.viewModel.maxProgress)
    }
}
