package actions

import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding
import app.binding.ProBannerBinding
import app.list.items2.EmptyListItem2
import list.ListItemInfo
import viewholders.BindingViewHolder

@StabilityInferred(parameters = 1)
class ProBannerViewHolder(binding: ViewBinding) : BindingViewHolder(binding) {

    override fun bind(item: ListItemInfo) {
        // Any pro banner item (EmptyListItem2, the account screen's BecomeProListItem) is handed
        // on as it is; the binding must be a ProBannerBinding.
        val caItem = item
        val cBinding = binding as ProBannerBinding

        // Id 0 makes the listener pass the bound item to this holder's actions handler.
        cBinding.rootLayout.setOnClickListener(ActionClickListener2(0, this, caItem))
    }
}
