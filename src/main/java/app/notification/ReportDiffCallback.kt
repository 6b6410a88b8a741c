/*
 * Tells DiffUtil how to compare the old and new report lists: items match by itemId, and their
 * contents match by contentHash.
 */
package app.notification

import androidx.recyclerview.widget.DiffUtil
import list.ListItemInfo

class ReportDiffCallback(
    private val oldBaseReportList: ArrayList<ListItemInfo?>,
    private val newReportList: List<ListItemInfo?>
): DiffUtil.Callback() {
    override fun getOldListSize() = oldBaseReportList.size
    override fun getNewListSize() = newReportList.size
    /**
     * A null on either side never counts as the same item, so a null slot is never paired with
     * another entry.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldBaseReportList[oldItemPosition]
        val newItem = newReportList[newItemPosition]
        return if (oldItem != null && newItem != null) oldItem.itemId == newItem.itemId else false
    }

    /**
     * A differing contentHash makes DiffUtil report the matched pair as changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldBaseReportList[oldItemPosition]
        val newItem = newReportList[newItemPosition]
        return if (oldItem != null && newItem != null) oldItem.contentHash == newItem.contentHash else false
    }
}
