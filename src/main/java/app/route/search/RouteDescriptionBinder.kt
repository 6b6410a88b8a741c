/*
 * Binds a RouteItem into a two-line row. The first line is the route name, coloured with
 * computeDelayInfo's delay colour. The second is a description filled with the route's ETA and its
 * distance, formatted with false passed in.
 */
package app.route.search

import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding
import app.binding.LinearTwoTextBinding
import viewholders.BindingViewHolder
import list.ListItemInfo
import app.destinations.items.RouteItem
import app.routes.getRouteName
import app.ui2.computeDelayInfo
import nl.talririx.R

@StabilityInferred(parameters = 1)
class RouteDescriptionBinder(binding: ViewBinding) : BindingViewHolder(binding) {

	override fun bind(item: ListItemInfo) {

		// Any item other than a RouteItem throws ClassCastException here.
		item as RouteItem

		with(binding as LinearTwoTextBinding) {

			firstText.text = getRouteName(root.context, item.route)
			firstText.setTextColor(computeDelayInfo(root.context, item.route).delayColor)
			secondText.text = formatString(
				R.string.route_destination_description,
				item.route.formatEtaTime(),
				item.route.formatDistance(false),
			)
		}
	}
}
