/*
 * Binds a SimpleTextListItem into the shared simple text layout. Text, alignment and both colours
 * are set on every bind, so a reused row keeps none of the previous item's settings.
 */
package app.listitems

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import list.ListItemInfo
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.models.listitems.simple.SimpleTextListItem
import viewholders.BaseViewHolder

/** The plain text row (SimpleTextListItem, view type 4): its text, centred or not, in its day and night colours. */
class SimpleTextViewHolder(parent: ViewGroup) : BaseViewHolder<ListItemInfo>(
    LayoutInflater.from(parent.context).inflate(R.layout.list_item_simple_text, parent, false)
) {
    private val text: NightmodeTextView = itemView.findViewById(R.id.simpleText)

    override fun bind(itemInfo: ListItemInfo) {
        val item = itemInfo as SimpleTextListItem
        text.text = item.text
        // A non-centred item starts at the leading edge, which is the right side in right-to-left
        // layouts.
        text.gravity = if (item.isCentered) Gravity.CENTER else Gravity.START
        text.setDayTextColor(item.daytimeColor)
        text.setNightTextColor(item.nightTimeColor)
    }
}
