package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup

class CenteredActionToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : CenteredToolbar(context, attrs) {

    var actionItemListener: (() -> Unit)? = null
    @get:JvmName("cachedActionView") var actionView: ToolbarActionView? = null

    init {
        getActionView()
    }

    /**
     * Created once and cached. Later calls return the same instance, so calling this again never
     * adds a second child.
     */
    fun getActionView(): ToolbarActionView? {
        if (actionView == null) {
            val actionView = ToolbarActionView(context, null)
            actionView.gravity = Gravity.END

            val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Toolbar places children by their LayoutParams gravity, so END keeps the action view
            // on the end side.
            params.gravity = Gravity.END
            actionView.layoutParams = params

            actionView.action = actionItemListener
            addView(actionView)
            this.actionView = actionView
        }

        return actionView
    }
}
