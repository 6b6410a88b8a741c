/*
 * Circular image view that attaches a ViewDimTouchListener to itself; the two-argument constructor
 * delegates with style 0, so both constructors attach it.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import de.hdodenhof.circleimageview.CircleImageView
import app.ui.touch.ViewDimTouchListener

class CircleImageViewWithHoverModeAlpha : CircleImageView {

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        this.setOnTouchListener(ViewDimTouchListener(this))
    }
}
