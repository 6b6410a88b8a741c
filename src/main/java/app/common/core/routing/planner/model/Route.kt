package app.common.core.routing.planner.model

import com.google.android.gms.maps.model.LatLng

/**
 * A planned route as the avoidance prompt compares two of them (app.route2.TalririxRoute is one):
 * the minutes still to drive and the points of its path, start to end.
 */
interface Route {
    val travelTime: Long
    val points: List<LatLng>
}
