package nl.talririx.controllers.activities.base

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

/**
 * The window insets listener BaseViewBindingActivity.setupWindowInsets installs (API 30 and up):
 * pads [viewGroup], or else the activity's root view, by the system bars, and consumes the insets
 * when [consume] is set.
 */
class SystemBarInsetsListener(
    private val consume: Boolean,
    private val viewGroup: ViewGroup?,
    private val activity: BaseViewBindingActivity<*>,
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val bars = insets.getInsets(WindowInsets.Type.systemBars())
        (viewGroup ?: activity.binding.root).setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return if (consume) WindowInsets.CONSUMED else insets
    }
}
