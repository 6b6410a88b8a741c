/*
 * Turns each animator tick into a marker position and bearing. The animated value is the distance
 * travelled from startPosition along targetHeading. The bearing moves from startBearing by the
 * animated fraction of bearingDelta. The position is updated on every tick, but published only
 * when play time enters a new 50 ms frame: ticks at 120 and 135 ms both fall in frame 2, so only
 * the first publishes.
 */
package app.location4

import android.animation.ValueAnimator
import android.location.Location
import com.google.maps.android.SphericalUtil
import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Ref

class MarkerAnimationListener(
    private val startBearing: Double,
    private val bearingDelta: Float,
    private val lastFrame: Ref.IntRef,
    private val manager: InterpolatedLocationManager,
    private val startPosition: LatLng,
    private val targetHeading: Double,
    private val target: Location
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val distance = animator.animatedValue as Float
        val bearingFactor = animator.animatedFraction * bearingDelta
        val interpolatedBearing = startBearing + bearingFactor
        // A new frame starts every 50 ms of play time
        val frame = (animator.currentPlayTime / 50).toInt()
        val isNewFrame = (frame != lastFrame.element)
        lastFrame.element = frame
        val interpolatedPoint = SphericalUtil.computeOffset(startPosition, distance.toDouble(), targetHeading)
        manager.updateMarker(interpolatedPoint, target, interpolatedBearing.toFloat(), isNewFrame)
    }
}
