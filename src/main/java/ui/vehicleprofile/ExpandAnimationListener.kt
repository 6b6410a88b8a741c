/*
 * Applies each animation frame either to a row's optional text height or to a view's vertical
 * offset, chosen by kind.
 */
package ui.vehicleprofile

import android.animation.ValueAnimator
import android.view.View
import app.binding.OptionalTextBinding

/**
 * Kind 0 animates the height of the holder's optional text; any other kind moves the target view vertically.
 */
class ExpandAnimationListener(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // Kind 0 expects a VehicleProfileViewHolder target and an Int-valued animator; a
            // missing optionalText turns both steps into no-ops.
            0 -> {
                val holder = target as VehicleProfileViewHolder
                val layoutParams = (holder.binding as OptionalTextBinding).optionalText?.layoutParams
                layoutParams?.height = animation.animatedValue as Int
                (holder.binding as OptionalTextBinding).optionalText?.layoutParams = layoutParams
            }
            else -> {
                // Other kinds expect a View target and Float values; for example, ofFloat(0f, 40f)
                // ends with the view 40 px lower. Wrong types throw ClassCastException.
                val view = target as View
                val value = animation.animatedValue as Float
                view.translationY = value
            }
        }
    }
}
