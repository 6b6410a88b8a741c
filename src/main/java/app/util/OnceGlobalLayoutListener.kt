/*
 * Runs its callback on the first global layout it sees, then unregisters from the view's
 * ViewTreeObserver, so it fires once.
 */
package app.util

import android.view.View
import android.view.ViewTreeObserver

class OnceGlobalLayoutListener(
    private val view: View,
    private val callback: () -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        callback()
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
