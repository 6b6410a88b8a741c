package app.routes

import android.content.Context
import app.route2.TalririxRoute
import nl.talririx.R

/** The name a route row shows: "Route to <name>", or plain "Route" while the route has none. */
fun getRouteName(context: Context, route: TalririxRoute): String =
    if (route.routeName.isEmpty()) context.getString(R.string.route)
    else context.getString(R.string.route_to, route.routeName)
