/*
 * A grid layout manager that sizes each item so all items fit in the visible extent without
 * scrolling. Every params factory method passes its result through sizeItemToSpan. That method
 * splits the width (horizontal) or height (vertical), minus padding, by the number of lines the
 * items need, ceil(itemCount / spanCount). The size depends on the item count and view size at the
 * time the params are created.
 */
package nl.talririx.managers.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

@StabilityInferred(parameters = 1)
class SpanningGridLayoutManager(
    context: Context,
    spanCount: Int,
    orientation: Int,
    reverseLayout: Boolean,
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    private fun sizeItemToSpan(layoutParams: RecyclerView.LayoutParams) {
        // Divides the available space evenly over the number of rows or columns needed for all items.
        if (orientation == RecyclerView.HORIZONTAL) {
            // For example, width 900, padding 0, 10 items, 3 spans: ceil(10 / 3.0) = 4 columns, so
            // each item is 900 / 4 = 225 wide.
            val itemSize = Math.round((width - paddingRight - paddingLeft) / ceil((itemCount.toDouble() / spanCount)))
            layoutParams.width = itemSize.toInt()
        } else if (orientation == RecyclerView.VERTICAL) {
            // Same rule for height: height 1000 with 5 items in 2 spans gives 3 rows, so each item
            // is about 333 high.
            val itemSize = Math.round((height - paddingBottom - paddingTop) / ceil((itemCount.toDouble() / spanCount)))
            layoutParams.height = itemSize.toInt()
        }
    }

    // region -- LayoutParams
    override fun generateLayoutParams(context: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        val originalLayoutParams = super.generateLayoutParams(context, attrs)
        sizeItemToSpan(originalLayoutParams)
        return originalLayoutParams
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        val originalLayoutParams = super.generateLayoutParams(lp)
        sizeItemToSpan(originalLayoutParams)
        return originalLayoutParams
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val originalLayoutParams = super.generateDefaultLayoutParams()
        sizeItemToSpan(originalLayoutParams)
        return originalLayoutParams
    }
    // endregion
}
