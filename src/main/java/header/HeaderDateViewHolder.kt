package header

import android.view.View
import app.binding.NightmodeTextBinding
import list.ListItemInfo
import nl.talririx.models.listitems.parking.HeaderDateListItem
import viewholders.BindingViewHolder

/**
 * A date heading in a list (the parking history groups its sessions by day): the date text, with
 * the separator below it only when the item asks for one.
 */
class HeaderDateViewHolder(binding: NightmodeTextBinding) : BindingViewHolder(binding) {

    override fun bind(itemInfo: ListItemInfo) {
        val item = itemInfo as HeaderDateListItem
        val binding = binding as NightmodeTextBinding
        binding.textView.text = item.dateString
        binding.nightmodeView.visibility = if (item.bottomSeparator) View.VISIBLE else View.GONE
    }
}
