package spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A clickable part of a text that runs [onClick]; it keeps the text's own look (no underline). */
class ClickSpan(private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
