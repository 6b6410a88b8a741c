package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import app.popup.PopupDialog
import app.util.dpToPxInt

/**
 * A dialog that shows [view] at [position], [margin] pixels from the screen's edges, over a dimmed
 * screen (16 dp unless told). A PopupDialog it shows closes it.
 */
class CustomViewDialog(
    context: Context,
    view: View,
    position: DialogPosition,
    margin: Int = dpToPxInt(16),
) : Dialog(context) {

    /** Run once the dialog has closed. */
    var onDismiss: Function0<*>? = null

    init {
        setOnDismissListener { onDismiss?.invoke() }
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(FrameLayout(context).apply {
            setPadding(margin, margin, margin, margin)
            addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        })
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(position.gravity)
        }
        (view as? PopupDialog)?.dialog = this
        // A popup layout's own dismiss action (its close or finish button) also closes this dialog.
        (view as? app.callbacks6.BaseBindingLayout<*>)?.let { popup ->
            val own = popup.getCallback()
            popup.setCallback {
                own()
                dismiss()
            }
        }
    }
}
