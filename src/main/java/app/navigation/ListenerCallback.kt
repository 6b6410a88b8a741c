/*
 * Adapts a two-argument callback by dispatching on typeAlias, and p1 is never read: case 0 treats
 * p2 as route waypoints for a NavigationManager2, any other value forwards p2 as a lifecycle event
 * to arg.
 */
package app.navigation

import androidx.lifecycle.Lifecycle
import nl.talririx.fmcore.models.data.routes.RouteWayPoint

internal class ListenerCallback(
    private val arg: Any,
    private val typeAlias: Int,
) : (Any, Any) -> Any {

    override fun invoke(p1: Any, p2: Any): Any {
        @Suppress("UNCHECKED_CAST")
        return when (typeAlias) {
            0 -> {
                // Pass-through waypoints are dropped, so three waypoints with one pass-through
                // leave two coordinates.
                val wayPoints = p2 as List<RouteWayPoint>
                (arg as NavigationManager2).waypoints = wayPoints.filter {
                    !it.passThrough
                }.map {
                    it.latLng
                }.toCollection(ArrayList())
                Unit
            }
            else -> (arg as (Lifecycle.Event) -> Unit).invoke(p2 as Lifecycle.Event)
        }
    }
}
