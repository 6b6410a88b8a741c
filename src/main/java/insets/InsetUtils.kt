package insets

import android.view.View
import android.view.ViewGroup

/**
 * Window-inset helpers of the route screen (RouteActivity pushes its toolbar below the status bar).
 */
object InsetUtils {

    /** Moves [view] down by [height] pixels with a top margin; a view without margins is left as it is. */
    fun applyTopInset(view: View, height: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = height
        view.layoutParams = params
    }
}
