package yi

import android.view.View
import app.route.AppRouteService
import app.route2.TalririxRoute
import nl.talririx.views.popups.MelsaVikView
import text.Analytics

/**
 * Click actions of the drawer's popups, by [kind]. Kind 20: a tap on the route suggestion starts
 * its route and closes the popup without counting a dismissal.
 */
class ViewClickListener(private val kind: Int, private val popup: MelsaVikView, private val route: TalririxRoute) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 20) return
        AppRouteService.getInstance(popup.context).startRoute(route)
        Analytics.trackEvent("popup - route suggestion - start route pressed")
        popup.userDismissed = true
        popup.dismiss()
    }
}
