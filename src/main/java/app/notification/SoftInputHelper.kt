package app.notification

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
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

    /** [lastFocusedView] under the name of the parking NAW steps. */
    var viewReference: WeakReference<View>? by this::lastFocusedView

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

    /** [showKeyboard] under the name of the parking payment NAW step: focuses [view] with the keyboard shown. */
    @JvmStatic
    fun requestFocus(view: View) = showKeyboard(view)

    /**
     * Whenever [editText] takes the focus (the keyboard then shrinks [scrollView]), scrolls
     * [scrollView] so that the lowest of [views] that lie inside it stays in sight.
     */
    @JvmStatic
    fun keepViewsVisible(scrollView: ScrollView, editText: EditText, views: Array<View>) {
        scrollView.viewTreeObserver.addOnGlobalFocusChangeListener { _, newFocus ->
            if (newFocus !== editText) return@addOnGlobalFocusChangeListener
            scrollView.postDelayed({
                val rect = Rect()
                var bottom = 0
                views.filter { isInside(it, scrollView) }.forEach { view ->
                    view.getDrawingRect(rect)
                    scrollView.offsetDescendantRectToMyCoords(view, rect)
                    bottom = maxOf(bottom, rect.bottom)
                }
                if (bottom > 0) scrollView.smoothScrollTo(0, maxOf(0, bottom - scrollView.height))
            }, KEYBOARD_DELAY_MS)
        }
    }

    private const val KEYBOARD_DELAY_MS = 300L

    private fun isInside(view: View, parent: View): Boolean {
        var current = view.parent
        while (current != null) {
            if (current === parent) return true
            current = current.parent
        }
        return false
    }
}
