/*
 * Makes the progress bars of registered traffic-light views blink, using one shared 500 ms
 * animator. updateProgress fills a wrapper's bar, marks it as blinking and adds it to the wrapper
 * list. On each frame, the animator sets every blinking bar's alpha. The animator starts once the
 * view is attached and laid out. On detach, the animator is cancelled, the disposables are cleared
 * and the timer is dropped.
 */
package nl.talririx.fmcore.views.vri

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.RelativeLayout
import io.reactivex.disposables.CompositeDisposable
import app.util.runWhenLaidOut as doWhenReady
import logging2.AppLogger
import nl.talririx.fmcore.R
import nl.talririx.fmcore.models.data.cits.CitsTrafficLight
import java.util.Timer

open class BaseVRIView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The value climbs from 0 to 1 every 500 ms and then restarts, and each restart flips
     * blinkPhase. A blinking bar therefore fades in over 500 ms and fades out over the next 500
     * ms.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = LinearInterpolator()
        duration = 500
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            val value = it.animatedValue as Float
            // The value wrapped around, so the blink direction flips
            if (value < lastProgress) {
                blinkPhase = !blinkPhase
            }
            // A failure such as a missing progress view is only logged, so one bad wrapper does
            // not break the update callback.
            try {
                wrappers
                    .filter { it.isBlinking }
                    .map {
                        val progress = it.view.findViewById<ProgressBar>(R.id.progress)!!
                        progress.alpha = if (blinkPhase) value else (1 - value)
                    }
            } catch (e: Exception) {
                AppLogger.getDefaultLogger()?.info("Animator error: ${e.message}")
            }

            // lastProgress starts at -1, so the first frame is never seen as a wrap and does not
            // flip the phase.
            lastProgress = value
        }
    }


    private var countdownTimer: Timer? = null
    protected val scanner = CompositeDisposable()

    internal data class VRIViewWrapper(
        val view: View,
        val vri: CitsTrafficLight,
        var vriProgressWithDecimals: Float = -1f,
        var vriCountdownInterval: Float = 0f,
        var isBlinking: Boolean = false,
    )

    private var wrappers: MutableList<VRIViewWrapper> = arrayListOf()

    private var lastProgress = -1f
    private var blinkPhase: Boolean = true

    /**
     * Inputs outside 0..3000 return false and change nothing; for example, 3001 is rejected. The
     * wrapper is added only if this same instance is not already in the list, so repeated calls
     * add no duplicates.
     */
    internal fun updateProgress(wrapper: VRIViewWrapper, newProgress: Int): Boolean {
        if (newProgress < 0 || newProgress > 3_000) return false
        val progress = wrapper.view.findViewById<ProgressBar>(R.id.progress)!!
        progress.progress = 100
        wrapper.isBlinking = true
        if (wrappers.none { it === wrapper }) wrappers.add(wrapper)
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animator start waits until layout is done.
        doWhenReady { animator.start() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear() disposes the current subscriptions, but the container can still take new ones.
        scanner.clear()
        animator.cancel()

        countdownTimer?.cancel( )
        countdownTimer = null
    }
}
