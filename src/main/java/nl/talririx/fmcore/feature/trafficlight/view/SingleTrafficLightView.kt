/*
 * Custom FrameLayout that inflates the single traffic light layout, finds its progress indicator
 * and traffic light image, and keeps them in a ProgressOverlayBinding. The binding is built once
 * in the constructor. On detach it is used to reset the indicator alpha and to remove animation
 * callbacks from an animated vector drawable shown in the icon view.
 */
package nl.talririx.fmcore.feature.trafficlight.view

import android.content.Context
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ProgressOverlayBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import nl.talririx.R

class SingleTrafficLightView : FrameLayout {

    private val binding: ProgressOverlayBinding

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Inflating with attachToRoot false returns the layout's own root, which is then added by
        // hand. The later cast needs that root to be a RelativeLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_single_traffic_light, this, false)
        addView(view)
        // Fails fast with a NullPointerException naming the resource when the layout lacks the
        // required view.
        val progressIndicator = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.progressBar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.progressBar)
            )
        val trafficLightImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.trafficLightImage)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.trafficLightImage)
            )
        binding = ProgressOverlayBinding(view as RelativeLayout, progressIndicator, trafficLightImage)
    }

    /**
     * Restores the progress indicator and clears the animation callbacks of the traffic light image.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if(isAttachedToWindow){
            binding.progressIndicator.alpha = 1.0f
        }
        (binding.iconView.drawable as? AnimatedVectorDrawable)?.clearAnimationCallbacks()
    }

    private val animationCallback = object : Animatable2.AnimationCallback() {
        override fun onAnimationStart(drawable: Drawable?) {
            super.onAnimationStart(drawable)
        }

        override fun onAnimationEnd(drawable: Drawable?) {
            super.onAnimationEnd(drawable)
        }
    }
}
