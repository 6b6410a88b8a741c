/*
 * Points a target marker at an early-warning location, relative to the user's direction of travel.
 * A full-size holder is rotated by the animated bearing, while the target inside it is translated
 * outward and counter-rotated so it stays upright. Each updateTarget call works out the travel
 * bearing from the previous fix to the new one and subtracts the bearing to the warning. It then
 * animates the rotation along the shortest way round, plus an offset scaled by distance, each over
 * one second. onSizeChanged resizes the holder and replays the last inputs, and detaching cancels
 * both animators.
 */
package nl.talririx.views

import android.animation.ValueAnimator
import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import nl.talririx.R
import nl.talririx.earlywarning.view.EarlyWarningTargetView
import nl.talririx.fmcore.models.data.telvavex.EarlyWarning
import nl.talririx.fmcore.views.BaseView

@StabilityInferred(parameters = 0)
class EarlyWarningDotView(context: Context, attrs: AttributeSet?) : BaseView(context, attrs) {

    private var lastUserLocation: Location? = null
    private var currentUserLocation: Location? = null
    private var earlyWarning: EarlyWarning? = null

    /**
     * Despite its name, this holds the current animated offset in pixels, which is the start value
     * of the next offset animation.
     */
    var bearingDifference = 0.0f
    /**
     * This holds the current animated angle in degrees. It accumulates deltas and is never wrapped
     * into 0..360.
     */
    var displayedBearing = 0.0f

    private var offsetAnimator: ValueAnimator? = null
    private var bearingAnimator: ValueAnimator? = null
    /**
     * This is reused as the travel bearing whenever the new fix equals the previous one. It is 0
     * (north) until the user has moved once.
     */
    private var lastTravelBearing = 0.0

    //This is the view that keeps track of where and what angle the target needs to be and rotates/offsets.
    val targetHolder = FrameLayout(context).also {
        it.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).also { ll ->
            ll.gravity = Gravity.CENTER
        }
    }

    private val target = EarlyWarningTargetView(context).also {
        it.visibility = View.GONE
        it.layoutParams = FrameLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.earlywarning_target_max_width),
            resources.getDimensionPixelSize(R.dimen.earlywarning_target_max_width)
        ).also { ll ->
            ll.gravity = Gravity.CENTER
        }
        targetHolder.addView(it)
    }

    init {
        addView(targetHolder)
    }

    fun updateTarget(userLocation: Location, earlyWarning: EarlyWarning)
    {
        // On the first call, the previous fix is set to the new one, so the takeIf below fails and
        // the travel bearing falls back to lastTravelBearing.
        if (lastUserLocation == null)
        {
            lastUserLocation = userLocation
        }

        currentUserLocation = userLocation
        this.earlyWarning = earlyWarning

        //Output bearing. 0 = North.
        val lastBearing = lastUserLocation?.takeIf { it != userLocation }?.run {
            bearingBetween(this.latitude, this.longitude, userLocation.latitude, userLocation.longitude)
        } ?: lastTravelBearing
        lastTravelBearing = lastBearing

        //Output bearing
        val locBearing = bearingBetween(userLocation.latitude, userLocation.longitude, earlyWarning.location.latitude, earlyWarning.location.longitude)

        val bearing = lastBearing.toFloat() - locBearing.toFloat()
        // This wraps the change into [-180, 180) so the marker turns the short way. For example, a
        // target of 350 and a displayed 10 give (340 + 540) % 360 - 180 = -20 instead of +340. The
        // +540 keeps the operand positive, because % on a negative float stays negative.
        val bearingDelta = ((bearing - displayedBearing) % 360.0f + 540.0f) % 360.0f - 180.0f

        // Distances are in metres (Location.distanceTo), and everything beyond 800 m is drawn at
        // the full offset.
        val maxDistance = 800.0f + 0.0f

        val distance = userLocation.distanceTo(earlyWarning.location)

        val distanceMult = (if (distance > maxDistance) maxDistance else distance) / maxDistance

        //Offset of the target from the holder's centre, scaled by the distance (at least 20%).
        val distanceHeight = ((targetHolder.height / 2) - (target.height / 2)) * (if(distanceMult > 0.2f) distanceMult else 0.2f)

        // The previous fix is updated only after both bearings are computed, so the next call
        // measures travel from this fix.
        if(lastUserLocation != userLocation) {
            lastUserLocation = userLocation
        }

        // The running animation is cancelled before a new one starts from the current animated
        // value. This keeps the motion continuous and stops two listeners from writing the same
        // field.
        offsetAnimator?.cancel()
        offsetAnimator?.removeAllUpdateListeners()

        offsetAnimator = ValueAnimator.ofFloat(bearingDifference, distanceHeight).also {
            it.addUpdateListener { t ->
                bearingDifference = t.animatedValue as Float
                // The first term is 0 once the holder has this view's size, so the target sits
                // offset pixels above centre along the holder's rotated axis.
                target.translationY = (height.toFloat() / 2.0f - targetHolder.height.toFloat() / 2.0f) - bearingDifference
            }
            it.duration = 1000L
            it.interpolator = LinearInterpolator()
            it.start()
        }

        bearingAnimator?.cancel()
        bearingAnimator?.removeAllUpdateListeners()

        bearingAnimator = ValueAnimator.ofFloat(
            displayedBearing,
            displayedBearing + bearingDelta
        ).also { va ->
            va.addUpdateListener {
                displayedBearing = it.animatedValue as Float
                // Opposite rotations cancel out, so the target points along the bearing but its
                // own drawing is not turned.
                targetHolder.rotation = -displayedBearing
                target.rotation = displayedBearing
            }
            va.duration = 1000L
            va.interpolator = LinearInterpolator()
            va.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bearingAnimator?.cancel()
        bearingAnimator?.removeAllUpdateListeners()
        offsetAnimator?.cancel()
        offsetAnimator?.removeAllUpdateListeners()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        targetHolder.layoutParams = targetHolder.layoutParams.also {
            it.width = w
            it.height = h
        }
        // The redraw is posted because the new holder size takes effect only after layout.
        // updateTarget reads the holder and target heights.
        post {
            val usersLoc = currentUserLocation
            val warning = earlyWarning

            if(usersLoc != null && warning != null) {
                updateTarget(usersLoc, warning)
            }
        }

        super.onSizeChanged(w, h, oldw, oldh)
    }

    companion object {

        // Initial bearing from the first point to the second, in degrees within [0, 360).
        fun bearingBetween(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val lat1Rad = Math.toRadians(lat1)
            val lat2Rad = Math.toRadians(lat2)
            val deltaLon = Math.toRadians(lon2 - lon1)
            // This is the initial great-circle bearing. For example, from (0, 0) to (0, 1) it
            // gives atan2(sin 1°, 0) = 90°, which is east. Adding 360 and taking % 360 maps
            // atan2's negative results into [0, 360).
            return (Math.toDegrees(Math.atan2(
                Math.cos(lat2Rad) * Math.sin(deltaLon),
                Math.sin(lat2Rad) * Math.cos(lat1Rad) - Math.cos(lat2Rad) * Math.sin(lat1Rad) * Math.cos(deltaLon))
            ) + 360.0) % 360.0
        }

    }
}
