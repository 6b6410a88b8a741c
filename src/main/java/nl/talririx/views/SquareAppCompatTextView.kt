/*
 * Text view that measures normally, then shrinks to a square of its smaller side, so a 120 by 80
 * result becomes 80 by 80.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.min

class SquareAppCompatTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val dim = min(measuredWidth, measuredHeight)
        setMeasuredDimension(dim, dim)
    }
}
