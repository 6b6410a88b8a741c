/*
 * Shrinks a vehicle profile row's optional text on each animation frame by writing the animator's
 * Int value into its layout height.
 */
package ui.vehicleprofile

import android.animation.ValueAnimator
import app.binding.OptionalTextBinding

class CollapseAnimationListener(private val holder: VehicleProfileViewHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The binding must be an OptionalTextBinding with optionalText present, or the cast or !!
        // throws.
        val optionalText = (holder.binding as OptionalTextBinding).optionalText!!
        val layoutParams = optionalText.layoutParams
        layoutParams?.height = valueAnimator.animatedValue as Int
        // Reassigning the params makes the view request a new layout, so the height change shows.
        optionalText.layoutParams = layoutParams
    }
}
