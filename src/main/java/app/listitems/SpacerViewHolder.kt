package app.listitems

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SpacerItemBinding
import list.ListItemInfo
import nl.talririx.models.listitems.spacer.SpacerListItem
import viewholders.BindingViewHolder

/** Blank space of the item's height (SpacerListItem, view type 20), on the shared spacer layout. */
class SpacerViewHolder(parent: ViewGroup) :
    BindingViewHolder(SpacerItemBinding.inflate(LayoutInflater.from(parent.context), parent)) {
    override fun bind(itemInfo: ListItemInfo) {
        itemView.layoutParams.height = (itemInfo as SpacerListItem).height
        itemView.requestLayout()
    }
}
