/*
 * Restarts the three status-icon animations on the main screen. The activity's left, middle and
 * right animators are always cancelled. When the flag is true, three new ValueAnimators are built,
 * stored back on the activity and started. Each animator has its own BooleanRef, shared by its
 * cancel listener and its restart listener, and the left and middle animators also show their icon
 * when they start.
 */
package app.main.ui

import android.animation.ValueAnimator
import databinding.ActivityMainBinding
import kotlin.jvm.internal.Ref
import nl.talririx.fmx.activities.main.MainActivity

/**
 * Cancels the running icon animations of the main screen and starts them again when requested.
 */
class ToggleIconAnimator(
    private val activity: MainActivity,
) : (Boolean) -> Unit {
    /**
     * Cancels the three icon animators of the activity.
     *
     * @param it Whether new animators are created and started afterwards.
     */
    override fun invoke(it: Boolean) {
        val binding = this.activity.binding as ActivityMainBinding
        val leftIcon = binding.content.statusIcons.leftIcon
        val middleIcon = binding.content.statusIcons.middleIcon
        val rightIcon = binding.content.statusIcons.rightIcon

        // Cancelling comes first so the old animators stop before the new ones replace them in the
        // activity's fields.
        activity.leftAnimator?.cancel()
        activity.middleAnimator?.cancel()
        activity.rightAnimator?.cancel()

        if (it) {
            ValueAnimator.ofFloat(
                0f,
                1f,
            ).apply {
                // This flag is shared only by this animator's cancel listener and restart
                // listener.
                val blocked = Ref.BooleanRef()
                addUpdateListener(
                    ScaleAnimatorListener(leftIcon),
                )
                addListener(
                    ImageViewShowOnStart(leftIcon),
                )
                addListener(
                    HideOnCancelListener(leftIcon, blocked),
                )
                addListener(
                    RestartingAnimatorListener(blocked, this),
                )
                // The left animator runs once from 0 to 1 over 1000 ms, and the middle one does
                // the same over 700 ms.
                duration = 1_000
                activity.leftAnimator = this
            }

            ValueAnimator.ofFloat(
                0f,
                1f,
            ).apply {
                val blocked = Ref.BooleanRef()
                addUpdateListener(
                    ScaleFadeUpdateListener(middleIcon),
                )
                addListener(
                    ImageViewShowOnStart(middleIcon),
                )
                addListener(
                    HideOnCancelListener(middleIcon, blocked),
                )
                addListener(
                    AnimationRestartListener(blocked, this),
                )
                duration = 700
                activity.middleAnimator = this
            }

            // From 0.9 to 1.1 with RESTART and repeatCount 2, this animator runs three passes of
            // 200 ms, about 600 ms in all, before its end listeners fire.
            ValueAnimator.ofFloat(
                0.9f,
                1.1f,
            ).apply {
                val blocked = Ref.BooleanRef()
                addUpdateListener(
                    ScaleUpdateListener(rightIcon),
                )
                addListener(
                    ImageScaleResetListener(rightIcon, blocked),
                )
                addListener(
                    SlowAnimationRestartListener(blocked, this),
                )
                duration = 200
                repeatMode = ValueAnimator.RESTART
                repeatCount = 2
                activity.rightAnimator = this
            }.start()

            // The right animator was already started when it was created, so only the left and
            // middle animators are started here, through the activity fields.
            activity.leftAnimator?.start()
            activity.middleAnimator?.start()
        }
    }
}
