package clickspan

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A callback click span used for Text
 */
class CallbackSpan(private val onClickAction: () -> Unit) : ClickableSpan() {
    /**
     * Runs the supplied action on every click; the clicked widget is ignored.
     */
    override fun onClick(widget: View) {
        onClickAction()
    }

    // removing underline
    override fun updateDrawState(ds: TextPaint) {}
}
