package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The pro purchase list's decoration: the sections follow each other without gaps (the gradients
 * meet), and the last one keeps a bottom gap of the list's own side padding.
 */
class ProPurchaseItemDecoration(
    private val context: Context,
    private val layoutManager: LinearLayoutManager,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = layoutManager.itemCount - 1
        outRect.set(0, 0, 0, if (position == last) parent.paddingLeft else 0)
    }
}
