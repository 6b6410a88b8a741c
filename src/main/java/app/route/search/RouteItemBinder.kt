/*
 * Binds a ClickSource's route state into the active-route row: distance, remaining time, ETA, an
 * optional end address and a delay colour. It then schedules a RotateFadeAction for when the root
 * is laid out and forwards clicks to actions.
 */
package app.route.search

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding
import app.binding.ActiveRouteBinding
import viewholders.BindingViewHolder
import app.core.DurationFormatter
import app.core.DurationStyle
import app.destinations.items.ClickSource
import list.ListItemInfo
import app.ui2.computeDelayInfo
import app.util.StringUtils
import app.util.runWhenLaidOut
import nl.talririx.fmcore.data.routes.BaseRoute

@StabilityInferred(parameters = 1)
class RouteItemBinder(binding: ViewBinding) : BindingViewHolder(binding) {
	override fun bind(item: ListItemInfo) {

		item as ClickSource

		with(binding as ActiveRouteBinding) {

			overview.text = item.state.formatDistance(true)
			fun getRemaining(): String {
				// For example, 150 seconds gives 2 minutes, while 45 seconds gives 0 and is shown
				// as 1.
				val remainingMinutes = (item.state.remainingSeconds / 60).toInt()
				// Never show less than one minute
				return DurationFormatter.formatDuration(
					if (remainingMinutes >= 1) remainingMinutes else 1,
					viewContext,
					DurationStyle.DEFAULT,
				)
			}
			delay.text = getRemaining()
			eta.text = item.state.formatEtaTime()
			val route: BaseRoute = item.state.route
			val hasEndAddress = StringUtils.isNotEmpty(route.endAddress)
			val visibility: Int
			// The address text is written only when shown; when hidden, it keeps whatever it held
			// before.
			if (hasEndAddress) {
				address.text = route.endAddress
				visibility = View.VISIBLE
			} else {
				visibility = View.GONE
			}
			address.visibility = visibility
			delay.setTextColor(computeDelayInfo(viewContext, item.state).delayColor)
			root.runWhenLaidOut(RotateFadeAction(this, item.isAnimated))
			// Clicks are dropped when actions is null.
			root.setOnClickListener { actions?.handle(item) }
		}
	}
}
