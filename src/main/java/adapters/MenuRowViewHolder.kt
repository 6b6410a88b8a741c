/*
 * Maps the side menu's item models onto one row built in code. createRow lays out an icon and a
 * column holding a title and a subtitle, and the holder caches those children by index. bind
 * chooses the texts, icon, dimming and tap action from the item's concrete type, then writes them
 * all to the views. Each view property bind touches is written on every call, hidden and default
 * cases included, so a recycled row keeps nothing from its previous item. ListItemRow wraps a
 * ListItem so the adapter can hold it as a ListItemInfo, and bind unwraps it again.
 */
package adapters

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import adapter.ListItem
import list.ListItemInfo
import nl.talririx.R
import nl.talririx.models.enums.MenuItemState
import nl.talririx.models.listitems.menu.BaseMenuListItem
import nl.talririx.models.listitems.menu.MenuButtonBetaListItem
import nl.talririx.models.listitems.menu.MenuHeaderListItem
import nl.talririx.models.listitems.menu.MenuRewardListItem
import nl.talririx.models.listitems.menu.MenuSimpleTextListItem
import nl.talririx.models.listitems.menu.MenuStatusListItem
import viewholders.BaseViewHolder

/** The view types of the side menu's rows, which [MenuRowViewHolder] shows. */
val MENU_ROW_TYPES = setOf(11, 37, 38, 40, 42, 73, 75, 113)

/** A list row that the adapter shows in the form of a [ListItemInfo] (the menu rows implement [ListItem] only). */
class ListItemRow(val item: ListItem) : ListItemInfo {
    // Each property forwards to the wrapped item, so the adapter sees the item's own id, hash and
    // view type.
    override val itemId: Int get() = item.itemId
    override val contentHash: Int get() = item.contentHash
    override val itemViewType: Int get() = item.itemViewType
}

/**
 * The side menu's rows (view types 11, 37, 38, 40, 42, 73, 75, 113): the header, the feature rows
 * with icon, title and status, the reward row, the beta forum button and the plain text rows.
 * A tap runs the row's own click handler.
 */
class MenuRowViewHolder(parent: ViewGroup) : BaseViewHolder<ListItemInfo>(createRow(parent)) {
    /**
     * These casts depend on createRow's child order: index 0 is the icon and index 1 is the text
     * column, whose children are the title and then the subtitle. Reordering createRow breaks
     * them.
     */
    private val row = itemView as LinearLayout
    private val icon = row.getChildAt(0) as ImageView
    private val texts = row.getChildAt(1) as LinearLayout
    private val title = texts.getChildAt(0) as TextView
    private val subtitle = texts.getChildAt(1) as TextView

    override fun bind(itemInfo: ListItemInfo) {
        // A ListItemRow is unwrapped to its ListItem, and any other ListItemInfo is matched as it
        // is. If it is none of the types below, the defaults stay: no icon, empty title, no
        // subtitle, full alpha, and a tap that does nothing.
        val item = (itemInfo as? ListItemRow)?.item ?: itemInfo
        val context = viewContext
        var iconRes: Int? = null
        var titleText: CharSequence = ""
        var subText: CharSequence? = null
        var onClick: (() -> Unit)? = null
        var enabled = true
        when (item) {
            is BaseMenuListItem -> {
                iconRes = item.imageId
                titleText = item.title.asCharSequence(context)
                // An empty additional text counts as none, so the subtitle collapses instead of
                // leaving a blank line.
                subText = item.additionalText?.asCharSequence(context)?.takeIf { it.isNotEmpty() }
                // Example: a title "Routes" with the pro label becomes "Routes · " followed by the
                // pro string.
                if (item.showProLabel) titleText = "$titleText · ${context.getString(R.string.pro)}"
                // Only status rows can be dimmed. A status other than ENABLED sets alpha 0.6
                // below, but the click handler is still set.
                if (item is MenuStatusListItem) enabled = item.status == MenuItemState.ENABLED
                onClick = { item.itemClickListener.invoke() }
            }
            is MenuHeaderListItem -> {
                titleText = context.getString(R.string.app_name)
                // The header's subtitle is the pro string for pro users and the check-profile
                // string otherwise.
                subText = context.getString(if (item.isUserPro) R.string.pro else R.string.menu_header_check_profile)
                onClick = { item.itemClickListener.invoke() }
            }
            is MenuRewardListItem -> {
                titleText = "${item.rewardTextEmoji} ${item.rewardTextTitle}"
                subText = item.rewardText
                onClick = { item.itemClicked.invoke() }
            }
            is MenuSimpleTextListItem -> {
                titleText = item.text
                onClick = { item.itemClicked.invoke() }
            }
            is MenuButtonBetaListItem -> {
                titleText = context.getString(R.string.drawer_menu_forum)
                onClick = { item.itemClickListener.invoke() }
            }
        }
        icon.visibility = if (iconRes != null) View.VISIBLE else View.GONE
        iconRes?.let { icon.setImageResource(it) }
        title.text = titleText
        // Only the header is bold; every other row resets to the default typeface, since rows are
        // reused.
        title.typeface = if (item is MenuHeaderListItem) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        subtitle.text = subText
        subtitle.visibility = if (subText != null) View.VISIBLE else View.GONE
        row.alpha = if (enabled) 1f else 0.6f
        // The listener is replaced on every bind, and a tap on a row whose onClick stayed null
        // does nothing.
        row.setOnClickListener { onClick?.invoke() }
    }

    private companion object {
        fun createRow(parent: ViewGroup): View {
            val context = parent.context
            val density = context.resources.displayMetrics.density
            // 16 dp in pixels, e.g. 32 px at density 2.0. It is used as padding on all sides and
            // as the gap after the icon.
            val padding = (16 * density).toInt()
            return LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding, padding, padding)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                isClickable = true
                // The icon is a 24 dp square.
                addView(ImageView(context), LinearLayout.LayoutParams((24 * density).toInt(), (24 * density).toInt()).apply { marginEnd = padding })
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(TextView(context).apply { textSize = 16f })
                    addView(TextView(context).apply { textSize = 13f })
                })
            }
        }
    }
}
