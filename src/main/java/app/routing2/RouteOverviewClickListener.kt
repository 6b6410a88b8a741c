/*
 * Handles clicks for two kinds of target, chosen by kind. Kind 0 forwards the pin item to the view
 * holder's pin click handler. Any other value resizes the main screen according to the route state
 * and resets a panel.
 */
package app.routing2

import android.view.View
import app.binding.BindingHolder
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.models.listitems.userpin.UserPinListItem

class RouteOverviewClickListener(
    val kind: Int,
    val target: Any, // UserPinViewHolder for kind 0, MainActivity otherwise
    val data: Any // UserPinListItem for kind 0, BindingHolder otherwise
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            // The cast is unchecked; a target of the wrong type for kind 0 throws
            // ClassCastException.
            val holder = target as UserPinViewHolder
            holder.pinClickHandler?.handle(data as UserPinListItem)
        } else {
            val activity = target as MainActivity
            // With no route, the screen goes to Overview if overview is enabled and to Idle
            // otherwise; with a route, it goes to Route2.
            if (activity.mainViewModel.routeLiveData.getValue() == null) {
                if (activity.mainViewModel.overviewEnabled) {
                    activity.mainViewModel.updateScreenSize(MainViewModel.ScreenSize.Overview)
                } else {
                    activity.mainViewModel.updateScreenSize(MainViewModel.ScreenSize.Idle)
                }
            } else {
                activity.mainViewModel.updateScreenSize(MainViewModel.ScreenSize.Route2)
            }
            activity.routeOverviewBottomSheetBehavior.x(4)
            (data as BindingHolder).panel.reset()
        }
    }
}
