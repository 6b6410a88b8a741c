/*
 * Wraps an inflated max-speed layout whose circle image and speed text must both exist, and
 * exposes the circle through a FrameImageBinding. When the view is attached, any animation on the
 * circle's drawable is stopped and its callbacks are removed. Detaching unsubscribes the view's
 * subscription group.
 */
package nl.talririx.views

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.viewbinding.ViewBindings
import app.binding.FrameImageBinding
import app.eventbus.SubscriptionGroup
import nl.talririx.R
import nl.talririx.views.nightmode.NightmodeFrameLayout

class AnimatedMaxSpeedView : ConstraintLayout {

    private val subscriptions = SubscriptionGroup()

    @JvmField val binding: FrameImageBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        val childView = inflater.inflate(R.layout.view_animated_max_speed, this, false)

        addView(childView)

        // Every child view of the layout is required
        val imageView = ViewBindings.findChildViewById<ImageView>(childView, R.id.maxSpeedCircle)
            ?: throw NullPointerException("Missing required view with ID: " + childView.resources.getResourceName(R.id.maxSpeedCircle))
        // The speed text is only checked for presence; it is not stored in the binding.
        ViewBindings.findChildViewById<TextView>(childView, R.id.speedView)
            ?: throw NullPointerException("Missing required view with ID: " + childView.resources.getResourceName(R.id.speedView))

        // The layout's root must be a NightmodeFrameLayout, or this cast throws.
        binding = FrameImageBinding(childView as NightmodeFrameLayout, imageView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The compat drawable is tried first and the platform AnimatedVectorDrawable second; null
        // and other drawables are left untouched.
        val drawable: Drawable? = binding.imageView.drawable
        (drawable as? AnimatedVectorDrawableCompat)?.let { compat ->
            compat.clearAnimationCallbacks()
            compat.stop()
        } ?: (drawable as? AnimatedVectorDrawable)?.let { vectorDrawable ->
            vectorDrawable.clearAnimationCallbacks()
            vectorDrawable.stop()
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        subscriptions.unsubscribeAll()
    }
}
