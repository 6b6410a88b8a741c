package nl.talririx.controllers.activities.route

import android.location.Location
import app.util.dpToPxInt
import nl.talririx.fmcore.models.data.Target

/**
 * Posted on the walking route's map view once its pins are placed: the camera takes in the start
 * ([from], where the car is parked) and the destination ([to]) while the walking route is asked for.
 * Created as (kind, activity, to, from); kind 2, the camera fit, is the only kind created.
 */
class WalkingRouteCameraFit(
    @JvmField val kind: Int,
    private val activity: WalkingRouteActivity,
    private val to: Location,
    private val from: Location,
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        val padding = dpToPxInt(64)
        activity.mapController?.zoomToTargets(
            listOf(Target(from.latitude, from.longitude), Target(to.latitude, to.longitude)),
            padding, padding, padding, padding,
        )
    }
}
