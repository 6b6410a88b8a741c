package alranex

import android.animation.ValueAnimator

/**
 * The card's reveal (startFromSmall: the scale grows from 0 to 1) or hide (1 to 0), run on the
 * main thread; [RadiusAnimListener] moves the controller's scale and progress.
 */
class RadiusAnimationStep(private val controller: SignalGpsReportController, private val startFromSmall: Boolean) {
    operator fun invoke() {
        controller.animator?.cancel()
        controller.animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener(RadiusAnimListener(controller, startFromSmall))
            start()
        }
    }
}
