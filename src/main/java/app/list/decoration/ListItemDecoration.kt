/*
 * Draws a thin line under each visible list row after the rows themselves are drawn, spanning the
 * list's width inside its left and right padding. The night drawable is used only while
 * useNightMode is set and RoadWarningState.hmpAlerting is true. Rows whose view type is in
 * excludedViewTypes, and rows that are a UsersAheadView, get no line.
 */
package app.list.decoration

import android.content.Context
import android.graphics.Canvas
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.location.cache.RoadWarningState
import nl.talririx.R
import nl.talririx.views.UsersAheadView
import app.util.dpToPxInt

class ListItemDecoration(
  val context: Context
) : RecyclerView.ItemDecoration() {
  var drawable = ContextCompat.getDrawable(context, R.drawable.list_item_decoration)
  var useNightMode = false
  var offsetDp = 16F

  var nightDrawable = ContextCompat.getDrawable(context, R.drawable.list_item_decoration_nightmode)

  init {
    ContextCompat.getDrawable(context, R.drawable.list_item_decoration_blue)
  }

  override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val left = parent.paddingLeft
    val right = parent.width - parent.paddingRight
    val decorationDrawable = if (useNightMode && RoadWarningState.hmpAlerting) nightDrawable else drawable

    // A missing drawable counts as zero height; the loop still runs but draws nothing.
    val decorationHeight = decorationDrawable?.intrinsicHeight ?: 0
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetDp, context.resources.displayMetrics)

    for (i in 0 until parent.childCount) {
      // Children are fetched through the layout manager, so without one every row is skipped.
      val child = parent.layoutManager?.getChildAt(i) ?: continue
      val viewType = parent.layoutManager?.getItemViewType(child) ?: continue
      if (viewType in excludedViewTypes) continue
      val layoutParams = child.layoutParams as RecyclerView.LayoutParams

      // The line ends the drawable's intrinsic height below the row and includes translationY, so
      // it moves with animated rows. Bounds run from top minus 1.dpToPxInt() to top. Example:
      // bottom 300, bottomMargin 8, translationY 0 and intrinsic height 2 put the line's lower
      // edge at 310.
      val top = child.bottom + layoutParams.bottomMargin + child.translationY.toInt() + decorationHeight
      val bottom = top

      if (child is UsersAheadView) continue

      val lineDrawable = if (useNightMode && RoadWarningState.hmpAlerting) nightDrawable else drawable
      lineDrawable?.let {
        it.setBounds(left, top - 1.dpToPxInt(), right, bottom)
        it.draw(canvas)
      }
    }
  }

  companion object {
    // View types that get no divider drawn below them
    @JvmField
    val excludedViewTypes = intArrayOf(76, 7, 87, 88, 89, 92)
  }
}
