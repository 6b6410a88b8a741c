/*
 * Shows the speed limit from a tracker payload, or a dash when there is none. While a road warning
 * is shown, it colours the text with the warning colour when the tracker's current speed is above
 * its max speed on a CURRENT_SPEED payload, and it also reports speeding to the monitor. In every
 * other case the override colour is cleared. Null backgrounds are ignored.
 */
package nl.talririx.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import speeding.SpeedingMonitor as SpeedAlerts
import app.location.cache.RoadWarningState
import app.util.setVisibilityState
import speed.SpeedTracker
import speedadvice.SpeedAdviceState

import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeTextView

class MaxSpeedTextView(context: Context, attrs: AttributeSet?) : NightmodeTextView(context, attrs) {

    /** The driving-mode views' form of [updateMaxSpeed]: the text changes at once, whatever [animated] says. */
    fun update(result: SpeedAdviceState.Result, animated: Boolean) = updateMaxSpeed(result.payload)

    @SuppressLint("SetTextI18n")
    fun updateMaxSpeed(result: SpeedTracker.NotificationPayload) {
        val limit = result.speedLimit

        if (limit != null) {
            text = "$limit"
            visibility = VISIBLE
        } else {
            text = "-"
            this.setVisibilityState(false, false)
        }

        // This has three states. It is null when no road warning is shown or when either tracker
        // value is null, and `?: false` below treats null the same as false.
        var roadWarningTooltip: Boolean? = null
        val tracker = result.tracker
        // These tracker values decide the warning, not result.speedLimit. For example, maxSpeed 50
        // and currentSpeed 57 on a CURRENT_SPEED payload give true.
        val wLimit = tracker.maxSpeed
        val wSpeed = tracker.currentSpeed
        if (RoadWarningState.roadWarningShown) {
            roadWarningTooltip = if (wLimit != null && wSpeed != null) {
                // Only CURRENT_SPEED payloads count. SpeedAlerts.onSpeeding fires on every such
                // update where currentSpeed is greater than speedLimit.
                if (result.kind == SpeedTracker.SpeedKind.CURRENT_SPEED && (wSpeed > wLimit)) {
                    SpeedAlerts.onSpeeding()
                    true
                } else {
                    false
                }
            } else null
        }

        // Speed violated

        if (roadWarningTooltip ?: false) {
            setOverrideTextColor(ContextCompat.getColor(context, R.color.warning_color))
        } else {
            setOverrideTextColor(null)
        }
    }

    override fun setBackground(background: Drawable?) {
        // Ignore attempts to clear the background
        if (background == null) {
            return
        }
        super.setBackground(background)
    }
}
