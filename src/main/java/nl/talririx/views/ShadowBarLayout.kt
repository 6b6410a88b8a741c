package nl.talririx.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A thin bar under a toolbar or search field that shows a shadow while the content below is
 * scrolled away from the top.
 */
open class ShadowBarLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val shadow = GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(Color.argb(0x40, 0, 0, 0), Color.TRANSPARENT),
    )

    init {
        background = shadow
        shadow.alpha = 0
    }

    /** Shows (true) or hides the shadow; null hides it too. */
    fun setShadowVisible(visible: Boolean?) {
        shadow.alpha = if (visible == true) 255 else 0
        invalidate()
    }

    /** Follows the scroll offset of the list below: any offset above 0 shows the shadow. */
    fun updateShadow(scrollOffset: Int) {
        setShadowVisible(scrollOffset > 0)
    }
}
