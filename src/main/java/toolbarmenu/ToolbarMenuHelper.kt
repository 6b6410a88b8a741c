package toolbarmenu

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.view.menu.MenuBuilder
import nl.talririx.R

/**
 * Puts the close button into a screen's own toolbar menu (the menu of its ActionMenuView).
 */
class ToolbarMenuHelper() {
    private var activity: Activity? = null

    /** The form CitsParkingActivity_ makes before its views are bound; [attach] and [inflateMenu] follow. */
    constructor(activity: Activity, @Suppress("UNUSED_PARAMETER") listener: Any?) : this() {
        this.activity = activity
    }

    fun attach(activity: Activity) {
        this.activity = activity
    }

    /** Shows [menuRes] as the menu of [menu] (replacing what it held), each item as its icon. */
    fun inflateMenu(menuRes: Int, menu: MenuBuilder) {
        menu.clear()
        inflate(activity ?: return, menuRes, menu)
    }

    /**
     * Inflates the close menu into [menu]. Its taps go through [activity]'s onOptionsItemSelected,
     * where R.id.close finishes the screen.
     */
    fun attach(activity: Activity, menu: MenuBuilder) = inflate(activity, R.menu.menu_close, menu)

    private fun inflate(activity: Activity, menuRes: Int, menu: MenuBuilder) {
        val inflater = activity.menuInflater
        val iconSize = activity.resources.getDimension(R.dimen.action_bar_icon_size)
        inflater.inflate(menuRes, menu)
        // Each close-menu item gets its own icon view, sized to action_bar_icon_size, and is shown
        // through actionView.
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)
            // Each item gets its own icon view so it can be shown in the toolbar
            val itemView = activity.layoutInflater.inflate(R.layout.view_menu_item, null) as RelativeLayout
            itemView.layoutParams = ViewGroup.LayoutParams(iconSize.toInt(), iconSize.toInt())
            val imageView = itemView.findViewById<View>(R.id.imageView) as ImageView
            imageView.setImageDrawable(item.icon)
            // The tap goes through onOptionsItemSelected, so R.id.close finishes the activity
            // there.
            imageView.setOnClickListener { activity.onOptionsItemSelected(item) }
            imageView.setOnLongClickListener(null)
            item.actionView = itemView
        }
    }
}
