/*
 * Extends the centred toolbar with one ToolbarActionView pinned to the end, plus helpers for the
 * overflow menu. Construction creates and adds that view at once; getActionView afterwards returns
 * the same cached instance.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.ActionMenuView

class CenteredActionToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : CenteredToolbar(context, attrs) {

    var actionItemListener: (() -> Unit)? = null
    /**
     * JvmName keeps this property's getter from clashing on the JVM with the getActionView
     * function below.
     */
    @get:JvmName("cachedActionView") var actionView: ToolbarActionView? = null

    init {
        getActionView()
    }

    /** Opens the toolbar's overflow menu, which holds the action's choices. */
    fun showActionDropdown() = showOverflowMenu()

    /** Shows or hides the overflow menu's button (View.VISIBLE, INVISIBLE or GONE). */
    fun setOverflowMenuVisibility(visibility: Int) {
        for (i in 0 until childCount) (getChildAt(i) as? ActionMenuView)?.visibility = visibility
    }

    fun getActionView(): ToolbarActionView? {
        if (actionView == null) {
            val actionView = ToolbarActionView(context, null)
            actionView.gravity = Gravity.END

            val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.END
            actionView.layoutParams = params

            // Copied only at creation; init calls this first, while actionItemListener is still
            // null, and later changes to the listener are not passed on.
            actionView.action = actionItemListener
            addView(actionView)
            this.actionView = actionView
        }

        return actionView
    }
}
