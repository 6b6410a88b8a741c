package animator

import android.animation.ValueAnimator
import android.view.View

/**
 * Height animators' frame listeners (R8 merged them; kind picks the body). Kind 3: the parking zone
 * sheet's elapsed-time panel takes each animated height (an Int animator) and is laid out again.
 */
class HeightAnimatorListener(private val view: View, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            3 -> {
                view.layoutParams.height = animation.animatedValue as Int
                view.requestLayout()
            }
        }
    }
}
