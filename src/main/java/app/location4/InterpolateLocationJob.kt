/*
 * Moves the interpolated location marker toward each new fix. run cancels the running animator,
 * then RoadSnapJob, on a background dispatcher, snaps the fix onto the current route when a route
 * part in the cached geohash lies within 50 m. It then works out the movement heading and the turn
 * between the previous and new bearings. Gaps of 1000 or more are published at once. Shorter gaps
 * go, on the main thread, to AnimateMarkerJob, whose animator drives MarkerAnimationListener.
 * InterpolatedLocationManager carries the last position, both bearings and the animator from one
 * fix to the next.
 */
package app.location4

import android.animation.ValueAnimator
import android.location.Location
import android.view.animation.LinearInterpolator
import app.geometry.PolylineUtils2
import app.geometry.nearestPointOnSegment
import app.location.cache.LocationCache
import app.route2.TalririxRoute as Route
import app.services.SharedHolder
import app.util.distanceBetween
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.LocationUtil
import kotlin.jvm.internal.Ref

class InterpolateLocationJob(
    private val manager: InterpolatedLocationManager, private val location: Location) {

        class RoadSnapJob(
            private val manager: InterpolatedLocationManager,
            private val location: Location
        ) {

            suspend fun run() {
                val originalPosition by lazy { LatLng(location.latitude, location.longitude) }
                val route: Route? = SharedHolder.mapLibreConfiguration.getAlertSettings(manager.context).getCurrentRoute()
                val snappedPosition: LatLng = if (route == null) {
                    originalPosition
                } else {
                    val hash = LocationCache.getGeoHash()
                    if (hash == null) {
                        originalPosition
                    } else {
                        // Nearest point on a route part in this geohash, within 50 m
                        var nearestDistance = 50.0
                        var nearestPoint: LatLng? = null
                        // Only parts tagged with the fix's geohash are checked. The closest point
                        // strictly under the limit wins, so a part exactly 50 m away is ignored.
                        for (part in route.routeParts.filter { it.geoHashes5.contains(hash) }) {
                            val pair = originalPosition.nearestPointOnSegment(
                                part.start,
                                part.end
                            )
                            if (pair.second < nearestDistance) {
                                nearestPoint = pair.first
                                nearestDistance = pair.second
                            }
                        }
                        nearestPoint ?: originalPosition
                    }
                }

                // The first fix has nothing to animate from, so it is placed and published
                // directly. This sets lastPosition, so the return below is not taken.
                if (manager.lastPosition == null) {
                    manager.updateMarker(snappedPosition, location, null, true)

                }

                val startPosition = manager.lastPosition ?: return
                val targetHeading = location.bearing
                // On the first fix previousBearing stays null and startBearing falls back to the
                // target, giving no turn.
                manager.previousBearing = manager.currentBearing
                manager.currentBearing = targetHeading

                // This is the heading the marker travels along, from where it is now to the
                // snapped point. It is separate from the bearing it displays.
                val targetHeading2 = LocationUtil.bearingBetween(startPosition, snappedPosition)

                val targetBearing = manager.currentBearing?.toDouble() ?: return
                val startBearing = manager.previousBearing?.toDouble() ?: targetBearing
                val bearingDeltaFloat =
                    LocationUtil.angleDifference(targetBearing.toFloat(), startBearing.toFloat())
                // The sign of the angleDifference result depends on target minus start. It is kept
                // when that lies in (0, 180) or is at most -180, and flipped otherwise. Example:
                // start 350, target 10 gives -340, kept; start 10, target 350 gives 340, flipped.
                val finalDelta: Float = if (targetBearing.toFloat() - startBearing.toFloat() > 0) {
                    if (targetBearing.toFloat() - startBearing.toFloat() < 180f) {
                        bearingDeltaFloat
                    } else {
                        -1 * bearingDeltaFloat
                    }
                } else if (targetBearing.toFloat() - startBearing.toFloat() <= -180f) {
                    bearingDeltaFloat
                } else {
                    -1 * bearingDeltaFloat
                }
                val distance = startPosition.distanceBetween(snappedPosition)

                // The animation uses the distance as a metre offset. Gaps of 1000 or more skip it
                // and place the marker at once.
                if (distance >= 1000) {

                    manager.updateMarker(snappedPosition, location, null, true)

                } else {
                    // animate on the main thread
                    withContext(Dispatchers.Main) {
                        AnimateMarkerJob(
                            manager,
                            distance,
                            startBearing,
                            finalDelta,
                            startPosition,
                            targetHeading2.toDouble(),
                            location
                        ).run()
                    }
                }
            }

            class AnimateMarkerJob(
                private val manager: InterpolatedLocationManager,
                private val distance: Double,
                private val startBearing: Double,
                private val bearingDelta: Float,
                private val startPosition: LatLng,
                private val targetHeading: Double,
                private val location: Location
            ) {

                fun run() {

                    // Shared with the listener to detect new 50 ms frames. -1 makes the first
                    // update count as new.
                    val lastFrame = Ref.IntRef()
                    lastFrame.element = -1

                    val distanceAnimator: ValueAnimator =
                        ValueAnimator.ofFloat(0f, distance.toFloat())
                    distanceAnimator.duration = 1500
                    distanceAnimator.interpolator = LinearInterpolator()
                    distanceAnimator.addUpdateListener(
                        MarkerAnimationListener(
                            startBearing,
                            bearingDelta,
                            lastFrame,
                            manager,
                            startPosition,
                            targetHeading,
                            location
                        )
                    )
                    distanceAnimator.start()

                    // Kept so the next fix's run can cancel this animation.
                    manager.animator = distanceAnimator

                }
            }
        }

    suspend fun run() {
        // The listener updates lastPosition on every tick, so the next animation starts where this
        // one was stopped.
        manager.animator?.cancel()
        withContext(Dispatchers.Default) {
            RoadSnapJob(
                manager,
                location
            ).run()
        }
    }
}
