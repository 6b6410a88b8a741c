/*
 * Builds a dialog whose message is fixed when it is constructed, from the session store's active
 * route at that moment.
 */
package route

import android.content.Context
import androidx.appcompat.app.AlertDialog
import nl.talririx.R
import session.CarSessionStore
import routeinfo.formatRoute

/** Shows the active route's remaining travel time. */
class RouteDialog(context: Context) : AlertDialog(context) {
    init {
        val route = CarSessionStore.getInstance(context).activeRoute
        // Without an active route, the drawer's fixed route text shows instead.
        setMessage(if (route != null) formatRoute(context, route) else context.getString(R.string.drawer_route_dialog_text))
        setButton(BUTTON_POSITIVE, context.getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
    }
}
