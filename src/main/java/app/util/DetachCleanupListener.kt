/*
 * Cleans up after runWhenLaidOut when the view leaves its window. On detach it unregisters itself
 * from attachView and removes the pending layout listener from observedView's ViewTreeObserver;
 * attaching does nothing.
 */
package app.util

import android.view.View

class DetachCleanupListener(
    private val attachView: View,
    private val observedView: View,
    private val listener: OnceGlobalLayoutListener,
): View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        attachView.removeOnAttachStateChangeListener(this)
        observedView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

}
