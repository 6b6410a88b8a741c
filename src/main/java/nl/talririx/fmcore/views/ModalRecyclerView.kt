package nl.talririx.fmcore.views

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.location.ActionRunner
import app.ui.animation.SwipeHelper
import app.ui.animation.SwipeListener

/**
 * The list of a modal screen: while it is scrolled to the top, dragging it down moves the whole
 * window, and releasing it far enough down closes the activity.
 */
open class ModalRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs), SwipeListener {

    override val targetView: View?
        get() = findActivity()?.window?.decorView?.rootView

    override val flingThreshold: Float
        get() = maxOffset * 3.5f

    override val collapseY: Float
        get() = maxOffset * 0.3f

    override val dismissY: Float = 0f

    override val onDismiss: (() -> Unit)? = { ActionRunner(this, 1).invoke() }

    override val isDraggable: Boolean
        get() = !canScrollVertically(-1)

    override val shouldOffsetByTranslation: Boolean = false

    override val maxOffset: Int
        get() = Resources.getSystem().displayMetrics.heightPixels

    init {
        setOnTouchListener(this)
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean = SwipeHelper.handleTouch(this, event)

    /** The activity this list is shown in, through any context wrappers. */
    fun findActivity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
