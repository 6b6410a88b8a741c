package adapters

import android.graphics.drawable.Drawable
import list.ListItemInfo

/**
 * The list adapter of the screens that fill a list with rows ([ListItemInfo]s): [BaseListItemAdapter]
 * in the form its callers use (setItems, listItems, the day and night dividers, enabling the rows).
 */
class DeviceListAdapter : BaseListItemAdapter() {

    /** The rows now shown, in order. */
    val listItems: List<ListItemInfo>
        get() = items

    /** Replaces the rows; the list is diffed and redrawn as [setListItems] does. */
    fun setItems(newItems: Collection<ListItemInfo>) {
        setListItems(newItems)
    }

    /** The dividers between rows: [day] in day mode, [night] in night mode. */
    fun setDividerDrawables(day: Drawable?, night: Drawable?) {
        firstDivider = day
        secondDivider = night
    }

    /** Shows the rows (true) or none of them (false). */
    fun setItemsEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
