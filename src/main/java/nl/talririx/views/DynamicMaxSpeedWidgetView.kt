/*
 * Shows the current speed against the road's maximum speed as a coloured progress circle with two
 * texts, where 0 stands for an unknown value of either speed. Both speeds start from cached values
 * (LocationCache, RoadInfo), and every assignment to either one posts updateSpeedViews, so the
 * redraw always reads both latest values on the UI thread. While attached, the view registers
 * itself as a SpeedTracker callback, and invoke routes each payload into one of the two fields.
 * Detaching unsubscribes all of the tracker's subscriptions.
 */
package nl.talririx.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.binding.ProgressCircleBinding
import app.location.cache.LocationCache
import app.location.cache.RoadInfo
import nl.talririx.R
import speed.SpeedTracker

@StabilityInferred(parameters = 0)
class DynamicMaxSpeedWidgetView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), (SpeedTracker.NotificationPayload) -> Unit {

    private val speedManager by lazy { SpeedTracker() }
    /**
     * The layout is inflated without attaching and then added by hand. If any of the three
     * children is missing, construction throws a NullPointerException, and a layout root that is
     * not a ConstraintLayout fails the cast.
     */
    private val binding = LayoutInflater.from(context).inflate(R.layout.view_smiley_widget_dynamic_max_speed, this, false).let { view ->
        addView(view)
        val currentSpeedText = ViewBindings.findChildViewById<TextView>(view, R.id.widgetCurrentSpeed)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.widgetCurrentSpeed))
        val maxSpeedText = ViewBindings.findChildViewById<TextView>(view, R.id.widgetMaxSpeed)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.widgetMaxSpeed))
        val progressCircle = ViewBindings.findChildViewById<ProgressCircleView>(view, R.id.widgetProgress)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.widgetProgress))
        ProgressCircleBinding(view as ConstraintLayout, currentSpeedText, maxSpeedText, progressCircle)
    }

    /**
     * The setter only stores the value and queues a redraw. This lets the tracker callback change
     * the speed without touching views directly.
     */
    private var currentSpeed = LocationCache.getSpeedKmh()?.toInt() ?: DEFAULT_VALUE
        set(value) {
            field = value
            post { updateSpeedViews() }
        }

    /**
     * This init block runs before maxSpeed is initialised, but the posted redraw runs after
     * construction, so by then both fields hold their cached values.
     */
    init {
        // Initial refresh with the cached current speed.
        post { updateSpeedViews() }
    }

    private var maxSpeed = RoadInfo.lastSpeed
        set(value) {
            field = value
            post(::updateSpeedViews)
        }

    init {
        // Initial refresh with the cached max speed.
        post(::updateSpeedViews)
    }

    private fun updateSpeedViews() {
        // The branch logic works on a local copy, while the subtitle lines at the end read the
        // field again.
        val maxSpeed = maxSpeed
        // Updates the progressbar and text colors to indicate what the user should do.
        if (maxSpeed == DEFAULT_VALUE) {
            //No maxSpeed set, simply reset it to grey for now.
            binding.progressCircle.color = ContextCompat.getColor(binding.progressCircle.context, R.color.speed_view_grey)
            binding.progressCircle.postInvalidate()
            binding.progressCircle.progress = 0
            binding.progressCircle.postInvalidate()
            binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.primaryTextColorBlack))
        } else {
            // For example, with a limit of 50, a speed of 47 gives 47 >= 45 and a full green
            // circle, 30 gives 30 / 45 * 100 = 66 % grey, and 55 falls to the warning branch.
            if (maxSpeed >= currentSpeed) {
                if (currentSpeed >= maxSpeed - 5) {
                    //Within 5 below the limit.
                    binding.progressCircle.color = ContextCompat.getColor(binding.progressCircle.context, R.color.speed_view_green)
                    binding.progressCircle.postInvalidate()
                    binding.progressCircle.progress = 100
                    binding.progressCircle.postInvalidate()
                    binding.titleText.setTextColor(Color.WHITE)
                } else {
                    //Some lower bound, normal fill.
                    binding.progressCircle.color = ContextCompat.getColor(binding.progressCircle.context, R.color.speed_view_grey)
                    binding.progressCircle.postInvalidate()
                    // This branch is reached only when currentSpeed < maxSpeed - 5, so for
                    // non-negative speeds the divisor is at least 1. Limits of 5 or less always
                    // land in the green branch.
                    binding.progressCircle.progress = ((currentSpeed.toFloat() / (maxSpeed - 5).toFloat()) * 100).toInt()
                    binding.progressCircle.postInvalidate()
                    binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.primaryTextColorBlack))
                }
            } else {
                //Going over the limit.
                binding.progressCircle.color = ContextCompat.getColor(binding.progressCircle.context, R.color.warning_color)
                binding.progressCircle.postInvalidate()
                binding.progressCircle.progress = 100
                binding.progressCircle.postInvalidate()
                binding.titleText.setTextColor(Color.WHITE)
            }
        }
        binding.titleText.text = currentSpeed.toString()
        // The subtitle is hidden while the limit is unknown (0).
        binding.subtitleText.visibility = if (this.maxSpeed == DEFAULT_VALUE) GONE else VISIBLE
        binding.subtitleText.text = this.maxSpeed.toString()
    }

    /**
     * A null value is treated as unknown (0). Payload kinds other than the two speeds are ignored.
     */
    override fun invoke(speedManagerResult: SpeedTracker.NotificationPayload) {
        when (speedManagerResult.kind) {
            SpeedTracker.Type.CURRENT_SPEED -> currentSpeed = speedManagerResult.value ?: DEFAULT_VALUE
            SpeedTracker.Type.MAX_SPEED -> maxSpeed = speedManagerResult.value ?: DEFAULT_VALUE
            else -> Unit
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The first access creates the lazy SpeedTracker. Registering here and unsubscribing on
        // detach keeps callbacks limited to the time the view is on screen.
        speedManager.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        speedManager.subscriptions.unsubscribeAll()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
