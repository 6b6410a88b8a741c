package animation

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.geo.isLandscape
import app.location3.PendingCallback
import app.util.setVisibilityState
import nl.talririx.R

object HudAnimations {

    /**
     * Used to hide a view by default
     *
     * @param view the view which we need to hide
     */
    fun hideWithSlide(view: View) {
        // In landscape the slide runs horizontally, otherwise vertically, over one hud_block_size.
        val premium = view.context.isLandscape()

        val viewPropertyAnimator = view.animate()

        // ViewPropertyAnimator starts by itself on the next frame, so no start() call is needed.
        viewPropertyAnimator.setDuration(250)
        viewPropertyAnimator.interpolator = AccelerateDecelerateInterpolator()

        if (premium)
            viewPropertyAnimator.translationX(-view.context.resources.getDimensionPixelSize(R.dimen.hud_block_size).toFloat())
        else
            viewPropertyAnimator.translationY(-view.context.resources.getDimensionPixelSize(R.dimen.hud_block_size).toFloat())

        viewPropertyAnimator.alpha(0f)
        // The view is hidden only in the end action, so the fade and slide stay visible.
        viewPropertyAnimator.withEndAction(HideViewRunnable(view))
    }

    /**
     * Used to show a view by default
     *
     * @param view the view which we need to show
     */
    fun showWithSlide(view: View, targetAlpha: Float?) {
        val premium = view.context.isLandscape()
        if (premium) {
            // Starts half a block off. A 100 px block starts at -50 px and slides to 0.
            view.translationX = (-view.context.resources.getDimensionPixelSize(R.dimen.hud_block_size).toFloat() / 2)
        } else {
            view.translationY = (-view.context.resources.getDimensionPixelSize(R.dimen.hud_block_size).toFloat() / 2)
        }
        // Alpha is reset before the view is made visible, so it fades in rather than flashing at
        // full opacity.
        view.alpha = 0f
        // No separate visibility animation runs, because the animator below provides it.
        view.setVisibilityState(isVisible = true, isInvisible = false)

        val viewPropertyAnimator = view.animate()

        viewPropertyAnimator.setDuration(250)
        viewPropertyAnimator.interpolator = AccelerateDecelerateInterpolator()

        if (premium)
            viewPropertyAnimator.translationX(0f)
        else
            viewPropertyAnimator.translationY(0f)

        // A null targetAlpha means fully opaque.
        viewPropertyAnimator.alpha(targetAlpha ?: 1f)
        viewPropertyAnimator.withEndAction(SetAlphaRunnable(view, targetAlpha))
    }

    /**
     * Used to move and scale a view onto the position and size of another view
     *
     * @param fromView The view from which we start
     * @param toView The view we move to
     * @param afterAnimation callback when animation ends
     */
    fun moveToView(fromView: View, toView: View, afterAnimation: () -> Unit) {
        // This only schedules a layout pass. The sizes and positions below come from the last
        // completed layout.
        toView.requestLayout()

        val fromLocation = IntArray(2)
        fromView.getLocationOnScreen(fromLocation)

        val toLocation = IntArray(2)
        toView.getLocationOnScreen(toLocation)

        // Screen-space distance between the two top-left corners.
        val xDelta = toLocation[0] - fromLocation[0].toFloat()
        val yDelta = toLocation[1] - fromLocation[1].toFloat()

        // A fromView with zero width or height makes these ratios Infinity or NaN.
        val scaleX = toView.measuredWidth / fromView.measuredWidth.toFloat()
        val scaleY = toView.measuredHeight / fromView.measuredHeight.toFloat()

        val width = fromView.measuredWidth * scaleX
        val imageViewExtraWidth = (width - fromView.measuredWidth)
        // Scaling uses the default centre pivot, so half the size change is added to line up the
        // left edges. Going from 100 to 200 px wide gives scaleX 2, extra 100 and shift 50.
        val additionalExtraXTranslation = imageViewExtraWidth / 2

        val height = fromView.measuredHeight * scaleY
        val imageViewExtraHeight = (height - fromView.measuredHeight)
        val additionalExtraYTranslation = imageViewExtraHeight / 2

        val animator = fromView.animate()
        animator.setDuration(250)
        animator.translationX(xDelta + additionalExtraXTranslation)
        animator.translationY(yDelta + additionalExtraYTranslation)
        animator.scaleX(scaleX)
        animator.scaleY(scaleY)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.withEndAction(PendingCallback(fromView, afterAnimation))
    }
}
