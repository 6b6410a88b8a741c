/*
 * On cancel only, resets the image view's scale to 1 and sets the shared cancelled flag. The
 * restart listeners check that flag before starting their animator again.
 */
package app.main.ui

import android.animation.Animator
import android.widget.ImageView
import kotlin.jvm.internal.Ref

class ImageScaleResetListener(
    @JvmField val imageView: ImageView,
    @JvmField val cancelledFlag: Ref.BooleanRef
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {
        imageView.scaleX = 1.0f
        imageView.scaleY = 1.0f
        cancelledFlag.element = true
    }

    override fun onAnimationRepeat(animator: Animator) {}
}
