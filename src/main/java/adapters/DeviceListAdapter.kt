package adapters

import app.ui2.DestinationSearchItems
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback.ValueHandler
import viewholders.BaseViewHolder
import adapter.ListItem
import list.ListItemInfo
import listeners.OnStringFlagListener
import nl.talririx.models.listitems.destination.DestinationSearchItem
import nl.talririx.models.listitems.parking.ParkingLicensePlateViewHolder
import nl.talririx.features.parking.models.listitems.ParkingBottomsheetRowViewHolder

/**
 * The list adapter of the screens that fill a list with rows ([ListItemInfo]s): [BaseListItemAdapter]
 * in the form its callers use (setItems, listItems, the day and night dividers, enabling the rows).
 */
class DeviceListAdapter : BaseListItemAdapter() {

    /** The rows now shown, in order. */
    val listItems: List<ListItemInfo>
        get() = items

    /** Whether the dividers between rows are drawn (the decoration, [decorationsEnabled]). */
    var showDividers: Boolean
        get() = decorationsEnabled
        set(value) {
            decorationsEnabled = value
        }

    private var showRecentLabel = false

    /**
     * Whether the destination rows are drawn as one group under the list's heading (the favourites
     * list): the first row with the top corners, the last with the bottom ones, a single row alone.
     */
    var showHeaders = false

    /** With [show] set, rows of destinations stored before (a database id) show as recent. */
    fun setShowRecentDestinationLabel(show: Boolean) {
        showRecentLabel = show
    }

    /** Whether rows show their check mark; the pro purchase list's sections have none. */
    var hasCheckbox = true

    /** Whether the menu's update row is shown (the drawer menu turns it off). */
    var showUpdate = true

    /** Whether the menu's header shows its close button. */
    var showCloseButton = false
        private set

    fun showClose(show: Boolean) {
        showCloseButton = show
    }

    /** Whether rows may be edited (the licence-plate overview's plates). */
    var editable = false

    /**
     * Told after each [setItems] whether the given list was empty (flag true when empty); the
     * licence-plate overview shows its instructions then.
     */
    @JvmField
    var updateCallback: OnStringFlagListener? = null

    /** Replaces the rows; the list is diffed and redrawn as [setListItems] does. */
    fun setItems(newItems: Collection<Any?>) {
        // The side menu's rows implement ListItem only; they are shown through ListItemRow.
        val rows = newItems.mapNotNull { row ->
            when (row) {
                is ListItemInfo -> row
                is ListItem -> if (row.itemViewType in MENU_ROW_TYPES) ListItemRow(row) else null
                else -> null
            }
        }
        if (showRecentLabel) {
            rows.filterIsInstance<DestinationSearchItem>().forEach { it.isRecent = it.destination.destinationID != 0L }
        }
        if (showHeaders) {
            val destinations = rows.filterIsInstance<DestinationSearchItem>()
            destinations.forEachIndexed { index, item -> item.position = DestinationSearchItems.positionOf(index, destinations.size) }
        }
        setListItems(rows)
        updateCallback?.onValueChanged(null, newItems.isEmpty())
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

    /**
     * Taps on the pro rows (the pro banner, 89, and the small pro row, 90) go here instead of
     * [listener] when set; the account screen handles them apart from its other rows.
     */
    var proRowListener: ValueHandler<ListItemInfo>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The licence-plate overview's plate rows (ParkingLicensePlateListItem, view type 33).
        if (viewType == 33) return ParkingLicensePlateViewHolder(parent).also { it.actions = listener }
        // The parking zone sheet's rows (zone 108, licence plate 107, payment hint 109).
        if (viewType in 107..109) return ParkingBottomsheetRowViewHolder(parent).also { it.actions = listener }
        val holder = super.onCreateViewHolder(parent, viewType)
        val proListener = proRowListener
        if (proListener != null && (viewType == 89 || viewType == 90)) {
            (holder as BaseViewHolder<*>).actions = proListener
        }
        return holder
    }
}
