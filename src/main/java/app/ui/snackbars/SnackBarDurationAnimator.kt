/*
 * A suspend function object that waits the given number of milliseconds, then fades the snackbar
 * out and slides it down by its own height over 100 ms. When the animation ends, it hides the
 * view.
 */
package app.ui.snackbars

import android.view.animation.DecelerateInterpolator
import animation.HideViewRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import nl.talririx.fmcore.views.snackbars.CustomTitleSnackBar

class SnackBarDurationAnimator(
    private val duration: Long,
    private val snackBar: CustomTitleSnackBar
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the calling coroutine is cancelled during this delay, the exit animation never
        // starts.
        delay(duration)

        // Fade out and slide down once the duration has passed
        val animator = snackBar.animate()
        animator.alpha(0f)
        // The height is read after the delay, so the snackbar's laid-out height sets how far it
        // slides.
        animator.translationY(snackBar.height.toFloat())
        animator.setDuration(100L)
        animator.setInterpolator(DecelerateInterpolator())
        animator.withEndAction(HideViewRunnable(snackBar))
        animator.start()
    }
}
