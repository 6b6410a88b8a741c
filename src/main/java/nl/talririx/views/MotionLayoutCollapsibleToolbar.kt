package nl.talririx.views

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.motion.widget.MotionLayout

import com.google.android.material.appbar.AppBarLayout

class MotionLayoutCollapsibleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    /** Told the collapse progress (0 expanded, 1 collapsed) each time the app bar moves. */
    @JvmField
    var collapseListener: ((Float) -> Unit)? = null

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // The offset runs from 0 when expanded to -totalScrollRange when collapsed, so progress
        // runs from 0 to 1. For example, -150 with a range of 300 gives 0.5. With a null layout
        // the divisor is 1, and likewise with a zero range.
        val seekPos: Float = -verticalOffset / (appBarLayout?.totalScrollRange?.takeIf { it > 0 }?.toFloat() ?: 1.0f)
        setProgress(seekPos)
        collapseListener?.invoke(seekPos)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Add change listener
        (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)
    }
}
