package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.children
import app.ui.touch.ViewDimTouchListener

/**
 * This view is specially made to work in combination with [ViewDimTouchListener].
 * It must contain an image view, the first one found is dimmed when this layout is touched.
 */
class RelativeLayoutOnlyImageViewWithHoverModeAlpha : RelativeLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children exist only once inflation has finished. first() throws NoSuchElementException
        // if no direct child is an ImageView, so the layout must contain one.
        children.first { it is ImageView }.let {
            setOnTouchListener(ViewDimTouchListener(it))
        }
    }
}
