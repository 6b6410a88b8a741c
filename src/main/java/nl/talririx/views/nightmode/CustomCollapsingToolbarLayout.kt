/*
 * Sets the collapsed and expanded title colors of a CollapsingToolbarLayout from two styled
 * attributes. Both fall back to fm_black when attrs is null or an index is unset.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.CollapsingToolbarLayout
import nl.talririx.R
import app.di.AttributeIds

class CustomCollapsingToolbarLayout(
    context: Context,
    attrs: AttributeSet?
) : CollapsingToolbarLayout(context, attrs) {

    private var expandedTextColor = ContextCompat.getColor(context, R.color.fm_black)
    private var collapsedTextColor = ContextCompat.getColor(context, R.color.fm_black)

    init {
        attrs?.let {
            val a = context.theme.obtainStyledAttributes(
                it, AttributeIds.customCollapsingToolbarLayout, 0, 0
            )
            try {
                // Index 0 holds the collapsed color and index 1 the expanded color.
                collapsedTextColor = a.getColor(
                    0,
                    ContextCompat.getColor(context, R.color.fm_black)
                )
                expandedTextColor = a.getColor(
                    1,
                    ContextCompat.getColor(context, R.color.fm_black)
                )
            } finally {
                // The finally block recycles the array even if reading a color throws.
                a.recycle()
            }
        }

        val collapsedTextColorStateList = ColorStateList.valueOf(collapsedTextColor)
        // Each color is wrapped as a single-color ColorStateList, so the title keeps the same
        // color in every state.
        setCollapsedTitleTextColor(collapsedTextColorStateList)
        val expandedTextColorStateList = ColorStateList.valueOf(expandedTextColor)
        setExpandedTitleTextColor(expandedTextColorStateList)
        invalidate()
    }
}
