/*
 * Shows a confirmation dialog whose views are filled from its mutable properties when the dialog
 * is created. The constructors only store their arguments, so callers can still change the title,
 * message, labels, action or flags before the dialog is first created. The stacked flag decides
 * which of the two action buttons is visible. Both buttons share the same action, and the close
 * text cancels the dialog through ClickDispatcher.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.binding.ConfirmationDialogBinding
import app.util.dpToPxInt
import app.util.setTopMargin
import ui.dialog.BaseBindingDialog

@StabilityInferred(parameters = 0)
class ActionDialog(
    context: Context,
    title: String?,
    message: String?,
    var stacked: Boolean = false,
    buttonTitle: String?,
    secondaryButtonTitle: String? = null,
    onAction: ((ActionDialog) -> Unit)?,
    var hideTitle: Boolean = true,
) : BaseBindingDialog<ConfirmationDialogBinding>(
    context,
    ConfirmationDialogBinding.inflate(LayoutInflater.from(context))
) {

    /**
     * The shown code reads these properties only in onCreate, so changing them after the dialog
     * has been created does not update its views.
     */
    var title = title
    var message = message
    var htmlMessage: Spanned? = null
    var primaryLabel = buttonTitle
    var secondaryLabel = secondaryButtonTitle
    var onAction = onAction

    /**
     * A dialog with a positive button ([positiveText], runs [listener]) and a cancel text
     * ([negativeText]); with [closeOnAction] the positive button closes the dialog first.
     */
    constructor(
        activityContext: Context,
        title: String?,
        message: String?,
        closeOnAction: Boolean,
        positiveText: String?,
        negativeText: String?,
        listener: ((ActionDialog) -> Unit)?,
    ) : this(
        activityContext,
        title,
        message,
        buttonTitle = positiveText,
        secondaryButtonTitle = negativeText,
        onAction = if (closeOnAction && listener != null) { dialog -> dialog.dismiss(); listener(dialog) } else listener,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(0))
        binding?.run {
            // The close text is hidden only when hideTitle is false.
            if (!hideTitle) closeText.visibility = View.GONE
            if (stacked) negativeButton.visibility = View.VISIBLE else confirmButton.visibility = View.VISIBLE
            // With no title, the title view is hidden and the message gets a 32dp top margin to
            // make up the spacing.
            title?.let(titleText::setText) ?: titleText.run {
                visibility = View.GONE
                messageText.setTopMargin(32.dpToPxInt())
            }
            message?.let(messageText::setText)
            // htmlMessage is applied after message, so it replaces the plain message when both are
            // set.
            htmlMessage?.let(messageText::setText)
            // The message view is hidden when neither message nor htmlMessage gave it text.
            if (messageText.text.isNullOrEmpty()) messageText.visibility = View.GONE
            // Both buttons get the same label because only one of them is ever made visible.
            primaryLabel?.let {
                confirmButton.text = it
                negativeButton.text = it
            }
            secondaryLabel?.let(closeText::setText)
            // Without an action, neither button gets a click listener; the close text is wired in
            // every case.
            onAction?.let { action ->
                confirmButton.setOnClickListener(ActionClickListener(0, action, this@ActionDialog))
                negativeButton.setOnClickListener(MenuClickListener(0, action, this@ActionDialog))
            }
            closeText.setOnClickListener(ClickDispatcher(this@ActionDialog, 0))
        }
    }
}
