package app.notification

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.lang.ref.WeakReference

/**
 * Helper to show/hide the keyboard.
 */
object SoftInputHelper {

    /**
     * Held weakly so that a remembered view does not keep its screen in memory.
     */
    @JvmField var lastFocusedView: WeakReference<View>? = null

    @JvmStatic
    fun hideKeyboard(view: View) {
        // Without a context or input service, nothing happens.
        val inputMethod = view.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
        (inputMethod as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    @JvmStatic
    fun showKeyboard(view: View) {
        // Any earlier view's keyboard is hidden before the new view takes focus.
        lastFocusedView?.get()?.let { hideKeyboard(it) }
        lastFocusedView = WeakReference<View>(view)
        lastFocusedView?.get()?.let { input ->
            input.requestFocus()
            val inputMethod =
                input.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
            (inputMethod as? InputMethodManager)?.showSoftInput(
                input,
                InputMethodManager.SHOW_IMPLICIT,
            )
        }
    }
}
