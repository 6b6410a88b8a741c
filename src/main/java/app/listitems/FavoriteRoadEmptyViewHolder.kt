package app.listitems

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import list.ListItemInfo
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.models.listitems.favoriteroad.FavoriteRoadEmptyListItem
import viewholders.BaseViewHolder

/**
 * The favourite-roads page with no favourite roads (FavoriteRoadEmptyListItem, view type 61): asks the
 * driver to add roads; a tap runs the item's callback (which opens the favourite roads screen).
 */
class FavoriteRoadEmptyViewHolder(parent: ViewGroup) : BaseViewHolder<ListItemInfo>(
    LayoutInflater.from(parent.context).inflate(R.layout.list_item_simple_text, parent, false)
) {
    private val text: NightmodeTextView = itemView.findViewById(R.id.simpleText)

    override fun bind(itemInfo: ListItemInfo) {
        val item = itemInfo as FavoriteRoadEmptyListItem
        text.text = getStringRes(R.string.favorite_roads_footer)
        text.gravity = Gravity.CENTER
        itemView.setOnClickListener { item.onAddFavoriteRoadsCallback.invoke() }
    }
}
