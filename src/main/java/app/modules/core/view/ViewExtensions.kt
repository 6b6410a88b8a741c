package app.modules.core.view

import android.view.View
import viewutils.runAfterLayout

/** View helpers of the report sheet. */
object ViewExtensions {
    /** Runs [action] once [view] has been laid out (viewutils.runAfterLayout). */
    @JvmStatic
    fun doAfterLayout(view: View, action: () -> Unit) = runAfterLayout(view, action)
}
