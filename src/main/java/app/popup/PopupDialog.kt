package app.popup

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.binding.GradientButtonBinding
import nl.talririx.R
import nl.talririx.views.nightmode.NightmodeRoundedView

/**
 * A popup's content: a title, a subtitle, a gradient button and an action button
 * (GradientButtonBinding, which the caller adds to this view). A CustomViewDialog shows it;
 * [dismissAction] runs once the popup leaves the screen, however it was closed.
 */
class PopupDialog(context: Context) : FrameLayout(context) {

    val binding: ViewBinding = LayoutInflater.from(context).inflate(R.layout.popup_gradient_button, null, false).let { root ->
        GradientButtonBinding(
            root as NightmodeRoundedView,
            root.findViewById(R.id.gradientButton),
            root.findViewById(R.id.actionButton),
            root.findViewById(R.id.titleText),
            root.findViewById(R.id.subtitleText),
        )
    }

    /** Run once the popup has left the screen. */
    var dismissAction: Function0<*>? = null

    /** The activity the popup is shown over. */
    var curOwner: Activity? = null

    /** The dialog showing this popup, set by CustomViewDialog. */
    var dialog: Dialog? = null

    fun dismiss() {
        dialog?.dismiss()
    }

    /** Run once a purchase started from the popup has activated Pro. */
    var onActivated: () -> Unit = {}

    /** A purchase from the popup went through: tell [onActivated] and close. */
    fun onSuccess() {
        onActivated()
        dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismissAction?.invoke()
    }
}
