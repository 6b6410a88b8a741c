/*
 * Turns a list into a swipe-down-to-close surface for its activity. Touches go to SwipeHelper,
 * which reads this view's SwipeListener values. The target is the window's root view, dragging is
 * allowed only at the top of the list, and dismissing finishes the activity. If the context is not
 * an Activity, there is no target, the dismiss action does nothing and no pre-draw listener is
 * registered.
 */
package nl.talririx.fmcore.views.extension

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.animation.StatusBarClearListener
import android.view.MotionEvent
import app.ui.animation.SwipeHelper
import app.ui.animation.SwipeListener

class SwipeDownToCloseRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs), SwipeListener {

    /**
     * Read once during construction; without a host activity it is 0.
     */
    private val initialY = targetView?.y ?: 0f

    val hostActivity: Activity?
        get() {
            return (context as? Activity)
        }

    override val onDismiss: (() -> Unit)?
        get() = dismissCallback

    override val isDraggable: Boolean
        get() {
            return dismissEnabled && !canScrollVertically(-1)
        }

    override val targetView: View?
        get() {
            // Null when the context is not an Activity, for example a wrapped context.
            return hostActivity?.window?.decorView?.rootView
        }

    override val maxOffset: Int
        get() = Resources.getSystem().displayMetrics.heightPixels

    override val dismissY: Float
        get() {
            return initialY
        }

    override val flingThreshold: Float
        get() {
            return (maxOffset * 3.5f)
        }

    override val shouldOffsetByTranslation: Boolean
        get() {
            // Unlike ModalViewScrollView, this reports false.
            return false
        }

    override val collapseY: Float
        get() = (maxOffset * 0.3f)

    override fun onTouch(v: View?, event: MotionEvent): Boolean = SwipeHelper.handleTouch(this, event)

    /**
     * Finishes the host activity; does nothing when there is none.
     */
    private val dismissCallback: () -> Unit = {
        hostActivity?.finish()
    }

    private val dismissEnabled: Boolean = true

    init {
        setOnTouchListener(this)

        // Registers a StatusBarClearListener for the decor view's pre-draw pass.
        hostActivity?.window?.decorView?.let { decorView ->
            decorView.viewTreeObserver.addOnPreDrawListener(StatusBarClearListener(decorView))
        }
    }

}
