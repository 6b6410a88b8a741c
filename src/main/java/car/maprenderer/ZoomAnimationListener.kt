/*
 * Applies each frame of the zoom animation to the camera. Each step is the animated value minus
 * the current zoom, so the camera lands on the animated value around the anchor pixel, e.g. 15.8
 * minus 15.5 zooms by 0.3; with no anchor or no map a frame changes nothing.
 */
package car.maprenderer

import android.animation.ValueAnimator
import android.graphics.Point
import android.graphics.PointF
import org.maplibre.android.camera.CameraUpdateFactory

class ZoomAnimationListener (val anchor: PointF?, val container: CarMapLibreMapContainer) :
    ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            anchor?.let { focalPoint ->
                container.mapLibreMap?.let { map ->
                    val value = animation.animatedValue as Float
                    map.moveCamera(CameraUpdateFactory.zoomBy(value - map.cameraPosition.zoom, Point(focalPoint.x.toInt(), focalPoint.y.toInt())))
                }
            }
        }
    }
