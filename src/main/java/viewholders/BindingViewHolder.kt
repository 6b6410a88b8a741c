package viewholders

import androidx.viewbinding.ViewBinding
import list.ListItemInfo

/**
 * The binding's root becomes itemView, so holder and binding share one view.
 */
abstract class BindingViewHolder<VB : ViewBinding, in L: ListItemInfo>(
        val binding: VB
) : BaseViewHolder<L>(binding.root)
