/*
 * Lets a modal's scroll content be swiped down to dismiss by passing every touch to SwipeHelper.
 * This view supplies SwipeHelper's SwipeListener values: the parent view as target, thresholds
 * based on screen height, offsetting by translation, and onScrollToTopListener as the dismiss
 * action. Its backgrounds are made fully transparent once it is laid out.
 */
package nl.talririx.fmcore.views.extension

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.MotionEvent
import app.ui.animation.SwipeHelper
import app.ui.animation.SwipeListener
import app.util.runWhenLaidOut
import nl.talririx.fmcore.views.nightmode.NightmodeNestedScrollView

class ModalViewScrollView(context: Context, attrs: AttributeSet?) :
    NightmodeNestedScrollView(context, attrs), SwipeListener {

    var dragOffset = 0F
    private val dismissable: Boolean = true

    /** Told when the content, scrolled to its top, is dragged down past the dismiss point. */
    @JvmField
    var onScrollToTopListener: (() -> Unit)? = null

    override val onDismiss: (() -> Unit)?
        get() = onScrollToTopListener

    override val isDraggable: Boolean
        get() {
            // canScrollVertically(-1) is false at the top, so a drag starts only when no content
            // is left to scroll up.
            return !canScrollVertically(-1)
        }

    override val targetView: View
        get() = (this.parent as View)

    /**
     * Whole display height in pixels; for example, 2000 gives a collapse point of 600 and a fling
     * threshold of 7000.
     */
    override val maxOffset: Int
        get() = Resources.getSystem().displayMetrics.heightPixels

    override val dismissY: Float
        get() {
            // dragOffset stays 0 unless something outside sets it.
            return this.dragOffset
        }

    override val flingThreshold: Float
        get() {
            return (maxOffset * 3.5f)
        }

    override val shouldOffsetByTranslation: Boolean
        get() {
            return dismissable
        }

    init {
        setOnTouchListener(this)
        isClickable = true

        // After layout, every non-null background from getBackgrounds gets alpha 0.
        this.runWhenLaidOut {
            getBackgrounds().mapNotNull {
                it?.alpha = 0
            }
        }
    }

    override val collapseY: Float
        get() = (maxOffset * 0.3f)

    override fun onTouch(v: View?, event: MotionEvent): Boolean = SwipeHelper.handleTouch(this, event)

}
