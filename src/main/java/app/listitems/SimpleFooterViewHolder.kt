/*
 * Shows a SimpleFooterListItem's text centred in the shared simple text layout. The text view is
 * found once, when the holder is built, and is refilled with the item's text and centred gravity
 * on every bind.
 */
package app.listitems

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import list.ListItemInfo
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.models.listitems.simple.SimpleFooterListItem
import viewholders.BaseViewHolder

/** A list's footer text (SimpleFooterListItem, view type 12), centred. */
class SimpleFooterViewHolder(parent: ViewGroup) : BaseViewHolder<ListItemInfo>(
    LayoutInflater.from(parent.context).inflate(R.layout.list_item_simple_text, parent, false)
) {
    private val text: NightmodeTextView = itemView.findViewById(R.id.simpleText)

    override fun bind(itemInfo: ListItemInfo) {
        text.text = (itemInfo as SimpleFooterListItem).text
        text.gravity = Gravity.CENTER
    }
}
