/*
 * Row holder for the route-search widget. It inflates a layout with a horizontal RecyclerView and
 * fills it with three fixed entries: home, work and favorites. The holder is the inner adapter's
 * listener, so a tap on an entry reaches handle and is passed on to actions. bindingFor runs
 * inside the constructor call, before the instance exists, which is why it lives in the companion.
 */
package app.route.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.RecyclerListBinding2
import viewholders.BindingViewHolder
import app.callback.ValueHandler
import adapters.BaseListItemAdapter
import app.destinations.items.IndexedDestinationItem
import list.ListItemInfo
import app.destinations.items.RouteSearchWidgetItem
import nl.talririx.R
import nl.talririx.fmcore.data.enums.DestinationGroup

@StabilityInferred(parameters = 0)
class FavoriteDestinationsHolder(
	group: ViewGroup,
) : BindingViewHolder(bindingFor(group)), ValueHandler<ListItemInfo> {

	/**
	 * If actions is null, the tap is dropped.
	 */
	override fun handle(listItem: ListItemInfo) {
		actions?.handle(listItem)
	}

	companion object {
		fun bindingFor(parent: ViewGroup) = with(LayoutInflater.from(parent.context)) {
			inflate(R.layout.list_item_route_search_widget, parent, false).let { viewAsArgument ->
				val listView = ViewBindings.findChildViewById<RecyclerView>(
					viewAsArgument,
					R.id.favoriteDestinationsRecyclerView,
				) ?: throw NullPointerException(
					"Missing required view with ID: " +
						viewAsArgument.resources.getResourceName(R.id.favoriteDestinationsRecyclerView)
				)
				// The layout root must be a ConstraintLayout, or this cast throws.
				RecyclerListBinding2(viewAsArgument as ConstraintLayout, listView)
			}
		}
	}

	/**
	 * Each holder gets one adapter, created on first bind and reused; each bind replaces its
	 * items.
	 */
	private val adapter by lazy { BaseListItemAdapter() }
	override fun bind(item: ListItemInfo) {
		// Only a RouteSearchWidgetItem is accepted; any other item throws ClassCastException.
		item as RouteSearchWidgetItem
		with(binding as RecyclerListBinding2) {
			listView.adapter = adapter
			listView.layoutManager = LinearLayoutManager(rootView.context, RecyclerView.HORIZONTAL, false)
			// Home and work show a plus icon until they have been set
			adapter.setListItems(
				listOf<ListItemInfo>(
					IndexedDestinationItem(
						if (item.hasHome) R.drawable.ic_house_low_details else R.drawable.ic_plus_blue,
						R.string.common_home,
						DestinationGroup.HOME,
					),
					IndexedDestinationItem(
						if (item.hasWork) R.drawable.ic_work_case else R.drawable.ic_plus_blue,
						R.string.common_work,
						DestinationGroup.WORK,
					),
					IndexedDestinationItem(R.drawable.ic_star, R.string.favorites, DestinationGroup.FAVORITES),
				)
			)
			adapter.listener = this@FavoriteDestinationsHolder
		}
	}
}
