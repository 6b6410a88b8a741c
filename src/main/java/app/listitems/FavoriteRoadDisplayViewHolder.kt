package app.listitems

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.countrypicker.CountryActionTextViewHolder
import list.ListItemInfo
import nl.talririx.R
import nl.talririx.models.listitems.favoriteroad.FavoriteRoadDisplayListItem
import viewholders.BindingViewHolder

/**
 * The driver's favourite roads at the head of the reports overview's favourite-roads page
 * (FavoriteRoadDisplayListItem, view type 62): the roads' names (the Dutch ones, then the Belgian
 * ones) above the way to change them; a tap runs the item's callback (which opens the favourite
 * roads screen). It uses the country picker's two-line row, its check hidden.
 */
class FavoriteRoadDisplayViewHolder(parent: ViewGroup) :
    BindingViewHolder(CountryActionTextViewHolder.createBinding(parent) as ViewBinding) {
    private val roadsView: TextView = itemView.findViewById(R.id.firstText)
    private val changeView: TextView = itemView.findViewById(R.id.secondText)

    override fun bind(itemInfo: ListItemInfo) {
        val item = itemInfo as FavoriteRoadDisplayListItem
        roadsView.text = (item.favoriteRoadNL + item.favoriteRoadBE).joinToString(", ") { it.roadName }
        changeView.text = getStringRes(R.string.change_favorites)
        itemView.findViewById<ImageView>(R.id.listItemChecked).visibility = View.GONE
        itemView.setOnClickListener { item.onAddFavoriteRoadsCallback.invoke() }
    }
}
