package nl.talririx.models.listitems.favoriteroad

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.countrypicker.CountryActionTextViewHolder
import list.ListItemInfo
import nl.talririx.R
import viewholders.BindingViewHolder

/**
 * Row of the favourite-roads list ([FavoriteRoadListItem], view type 10): the road, its direction
 * below it, and a check mark while the road is a favourite. It uses the country picker's
 * two-line row with a check.
 */
class FavoriteRoadViewHolder(parent: ViewGroup) :
    BindingViewHolder(CountryActionTextViewHolder.createBinding(parent) as ViewBinding) {
    private val roadView: TextView = itemView.findViewById(R.id.firstText)
    private val directionView: TextView = itemView.findViewById(R.id.secondText)
    private val checkView: ImageView = itemView.findViewById(R.id.listItemChecked)

    override fun bind(listItem: ListItemInfo) {
        val item = listItem as FavoriteRoadListItem
        roadView.text = item.road
        directionView.text = item.direction
        checkView.setImageResource(R.drawable.ic_check)
        checkView.visibility = if (item.isChecked) View.VISIBLE else View.GONE
    }
}
