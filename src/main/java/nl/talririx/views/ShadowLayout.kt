package nl.talririx.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.callbacks6.ShadowLayoutPlacer

/**
 * A layout that draws a soft shadow behind itself: after its first layout pass ShadowLayoutPlacer
 * sizes it, puts a shadow container behind it in its parent and moves that by [offsetX]/[offsetY].
 */
open class ShadowLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    @JvmField var debugMode: Boolean = false
    @JvmField var matchParentWidth: Boolean = false
    @JvmField var matchParentHeight: Boolean = false
    @JvmField var offsetX: Float = 0f
    @JvmField var offsetY: Float = 4 * resources.displayMetrics.density
    @JvmField var shadowDrawable: Drawable = GradientDrawable().apply {
        setColor(Color.argb(0x30, 0, 0, 0))
        cornerRadius = 8 * resources.displayMetrics.density
    }

    init {
        viewTreeObserver.addOnGlobalLayoutListener(ShadowLayoutPlacer(this))
    }
}
