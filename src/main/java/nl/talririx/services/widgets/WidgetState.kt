package nl.talririx.services.widgets

import android.content.Context
import app.route2.TalririxRoute
import app.singleton.SingletonHolder
import nl.talririx.fmcore.models.data.destinations.Destination

/**
 * The state the route widgets share, one per process (every size and theme reads the same one):
 * the routes last calculated, the destination they lead to and the ids of the selected and start
 * destinations (-1 while none is chosen). Disabling a widget type resets it (BaseRouteWidget).
 */
@Suppress("UNUSED_PARAMETER")
class WidgetState private constructor(context: Context) {
    @JvmField val cachedRoutes = ArrayList<TalririxRoute>()
    @JvmField var selectedDestinationId: Long = -1L
    @JvmField var cachedDestination: Destination? = null
    @JvmField var startDestinationId: Long = -1L

    companion object {
        @JvmField val holder = SingletonHolder(::WidgetState)
    }
}
