/*
 * Shows a static maximum-speed number in a widget, starting from the cached last speed and then
 * following max-speed payloads from a speed tracker. The tracker is fetched lazily when first
 * accessed, and on attach this view subscribes itself as the payload callback. Detaching
 * unsubscribes everything in the tracker's disposables group.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bindings.ViewSmileyWidgetStaticMaxSpeedBinding
import app.callbacks6.ValueProvider
import nl.talririx.R
import app.location.cache.RoadInfo
import speed.SpeedTracker

class StaticMaxSpeedWidgetView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    (SpeedTracker.NotificationPayload) -> Unit {
    val binding: ViewSmileyWidgetStaticMaxSpeedBinding

    override operator fun invoke(speedManagerResult: SpeedTracker.NotificationPayload) {
        // Payloads of any other speed kind are ignored. A null or zero limit shows "-", so a limit
        // of 80 shows "80" and null shows "-".
        if (speedManagerResult.speedKind == SpeedTracker.SpeedKind.MAX_SPEED) {
            (speedManagerResult.speedLimit ?: DEFAULT_MAX_SPEED).takeIf { it != 0 }?.let {
                binding.widgetMaxSpeed.text = it.toString()
            } ?: run {
                binding.widgetMaxSpeed.text = "-"
            }
        }
    }

    /**
     * Obtained from ValueProvider(0) and cast, and created on first access.
     */
    val speedManager: SpeedTracker by lazy { ValueProvider(0).invoke() as SpeedTracker }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        speedManager.subscribe(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        speedManager.disposables.unsubscribeAll()
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_smiley_widget_static_max_speed, this, false)
        addView(view)
        val maxSpeedText = ViewBindings.findChildViewById<TextView>(view, R.id.widgetMaxSpeed)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.widgetMaxSpeed))
        // The progress view is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById<ProgressCircleView>(view, R.id.widgetProgress) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.widgetProgress))
        }
        binding = ViewSmileyWidgetStaticMaxSpeedBinding(view as ConstraintLayout, maxSpeedText)

        // Shows the cached max speed (RoadInfo.lastSpeed, as DynamicMaxSpeedWidgetView reads it) until the first MAX_SPEED payload arrives. A value of 0 shows
        // "-".
        RoadInfo.lastSpeed.let {
            binding.widgetMaxSpeed.text = if (it == 0) "-" else it.toString()
        }
    }

    private companion object {

        /**
         * Zero, so a missing limit takes the same "-" path as a zero limit.
         */
        private const val DEFAULT_MAX_SPEED = 0
    }

}
