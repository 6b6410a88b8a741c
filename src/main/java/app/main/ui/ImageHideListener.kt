/*
 * On cancel only, hides the image view and sets the shared cancelled flag. The restart listeners
 * check that flag, so their loop stops.
 */
package app.main.ui

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import kotlin.jvm.internal.Ref

class ImageHideListener(
    @JvmField val imageView: ImageView,
    @JvmField val cancelledFlag: Ref.BooleanRef
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        imageView.visibility = View.GONE
        cancelledFlag.element = true
    }

    override fun onAnimationRepeat(animator: Animator) {}
}
