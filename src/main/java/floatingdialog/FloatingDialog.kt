package floatingdialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import app.callbacks6.BaseBindingLayout
import app.util.dpToPxInt

/** Where a FloatingDialog stands on the screen. */
typealias DialogPosition = app.dialog.DialogPosition

/**
 * A dialog that floats a screen view ([screenData], e.g. RequestFailedDialog) at [dialogPosition]
 * over a dimmed screen, 16 dp from the edges. The screen's own close callback dismisses it;
 * setFragment swaps in another screen while it is open.
 */
class FloatingDialog<T : BaseBindingLayout<*>>(
    context: Context,
    screenData: T,
    dialogPosition: DialogPosition,
) : Dialog(context) {

    /** Whether the screen shown counts as a shown screen (set by the caller with each screen). */
    var shouldCountAsScreenShown = false

    private val container = FrameLayout(context).apply {
        val margin = dpToPxInt(16)
        setPadding(margin, margin, margin, margin)
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(container)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(dialogPosition.gravity)
        }
        showScreen(screenData)
    }

    /** Replaces the screen shown by [screen]. */
    fun setFragment(screen: BaseBindingLayout<*>, shouldCount: Boolean) {
        shouldCountAsScreenShown = shouldCount
        showScreen(screen)
    }

    private fun showScreen(screen: BaseBindingLayout<*>) {
        container.removeAllViews()
        container.addView(screen, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        screen.setCallback { dismiss() }
    }
}
