/*
 * Text view that installs a ViewDimTouchListener on itself during construction. The two-argument
 * constructor passes a default style attribute of 0.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.ui.touch.ViewDimTouchListener

class TextViewWithHoverModeAlpha : TextView {
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    init {
        this.setOnTouchListener(ViewDimTouchListener(this))
    }

}
