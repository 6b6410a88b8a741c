/*
 * Wraps the Material bottom sheet behaviour so that a single flag can take the sheet out of touch
 * handling. While interceptionEnabled is false, every overridden touch and nested-scroll callback
 * returns false or returns early without reaching the base class. The sheet then neither drags nor
 * reacts to scrolling children. The flag is read on each callback, so it can be flipped at any
 * time. The sheet is also set to skip its collapsed state.
 */
package nl.talririx.fmx.bottomsheets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class FmxBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?): BottomSheetBehavior<V>(context, attrs) {
    // When false, touch and nested scroll events are ignored by the sheet
    var interceptionEnabled = true 
    init {
        // With skipCollapsed, a sheet leaving the expanded state goes straight to hidden instead
        // of stopping at the collapsed height.
        skipCollapsed = true
    }
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // Returning false lets the touch pass on to the sheet's child views untouched.
        if (!interceptionEnabled) { return false }
        return super.onInterceptTouchEvent(parent, child, event)
    }
    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float): Boolean {
        if (!interceptionEnabled) { return false }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
    }
    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (!interceptionEnabled) { return }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        // Refusing here means the behaviour receives none of the later pre-scroll, pre-fling or
        // stop calls for that scroll gesture.
        if (!interceptionEnabled) { return false }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }
    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        // If the flag is cleared partway through a scroll, the base class's end-of-scroll handling
        // for that gesture is skipped.
        if (!interceptionEnabled) { return }
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
    }
    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        if (!interceptionEnabled) { return false }
        return super.onTouchEvent(parent, child, event)
    }
    /**
     * Always false, whatever the flag, so the base class leaves out its checks on the nested
     * scrolling child.
     */
    override fun isNestedScrollingCheckEnabled(): Boolean { return false }
}
