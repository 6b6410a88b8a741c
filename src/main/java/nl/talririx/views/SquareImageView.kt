/*
 * Image view that measures normally, then grows to a square of its larger side, so 120 by 80
 * becomes 120 by 120.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import kotlin.math.max

class SquareImageView(context: Context, attributeSet: AttributeSet) : ImageView(context, attributeSet) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val dim = max(measuredWidth, measuredHeight)
        setMeasuredDimension(dim, dim)
    }
}
