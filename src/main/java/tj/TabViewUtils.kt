package tj

import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/** The text of a tab, as the invite screen sets it bold while the tab is selected. */
object TabViewUtils {
    /** The tab view's TextView, or null when the tab has none. */
    @JvmStatic
    fun getTextView(tab: TabLayout.Tab?): TextView? {
        val view = tab?.view ?: return null
        for (index in 0 until view.childCount) {
            val child = view.getChildAt(index)
            if (child is TextView) return child
        }
        return null
    }
}
