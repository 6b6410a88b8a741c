/*
 * Fixes the corners at 8 dp after every size change, replacing the radius MultiButton derives from
 * the height or attribute.
 */
package nl.talririx.fmcore.views.button

import android.content.Context
import android.util.AttributeSet
import app.util.dpToPx

class RectangleMultiButton(context: Context, attrs: AttributeSet) :
    MultiButton(context, attrs) {

    override fun onSizeChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onSizeChanged(x, y, oldX, oldY)
        cornerRadius = 8.dpToPx()
    }
}
