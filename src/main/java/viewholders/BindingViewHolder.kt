/*
 * Ties a holder's itemView to its ViewBinding root.
 */
package viewholders

import androidx.viewbinding.ViewBinding
import list.ListItemInfo

abstract class BindingViewHolder(
        open val binding: ViewBinding
) : BaseViewHolder<ListItemInfo>(binding.root)
