package tj

import android.content.Context
import app.route2.TalririxRoute
import routeinfo.formatRoute

/** Loads a route's travel-time text and hands it to [onText] (the route suggestion's info line). */
object RouteInfoLoader {
    @JvmStatic
    fun load(route: TalririxRoute, context: Context, extra: Any?, onText: (String) -> Unit) {
        onText(formatRoute(context, route))
    }
}
