/*
 * Names the driver's favourite roads in a centred message in the shared simple text layout. The
 * text view is looked up once, when the holder is built.
 */
package app.listitems

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import list.ListItemInfo
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.models.listitems.favoriteroad.FavoriteRoadNoItemsListItem
import viewholders.BaseViewHolder

/**
 * The favourite-roads page when no report lies on the driver's roads (FavoriteRoadNoItemsListItem,
 * view type 63): says so, naming the roads.
 */
class FavoriteRoadNoItemsViewHolder(parent: ViewGroup) : BaseViewHolder<ListItemInfo>(
    LayoutInflater.from(parent.context).inflate(R.layout.list_item_simple_text, parent, false)
) {
    private val text: NightmodeTextView = itemView.findViewById(R.id.simpleText)

    override fun bind(itemInfo: ListItemInfo) {
        val item = itemInfo as FavoriteRoadNoItemsListItem
        // The NL list's roads come first, then the BE list's, joined by commas. If both lists are
        // empty, the message is formatted with an empty string.
        val roads = (item.favoritesRouteNL + item.favoritesRouteBE).joinToString(", ") { it.roadName }
        text.text = formatString(R.string.no_reports_found_on_your_roads, roads)
        text.gravity = Gravity.CENTER
    }
}
