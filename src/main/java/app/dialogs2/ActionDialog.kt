/*
 * Builds the body of a two-button dialog. createBinding inflates the action-dialog layout into
 * this view and wraps its four required children in a TwoButtonDialogBinding, and init then fills
 * that binding with the caller's texts and click handlers. The action button gets the caller's
 * style and a DialogConfirmClick that carries action, closeDialog and notifyListener. The dismiss
 * button is labelled with R.string.action_close and calls callDismissListeners. detachCallback
 * runs every time the view is detached from its window.
 */
package app.dialogs2

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.TwoButtonDialogBinding
import app.callbacks6.BaseBindingLayout
import nl.talririx.R
import nl.talririx.fmcore.models.data.sealed.StringOrRes
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView

class ActionDialog(
    context: Context,
    titleText: StringOrRes,
    descriptionText: StringOrRes,
    actionButtonText: StringOrRes,
    action: () -> Unit,
    style: Int = R.style.MultiButtonBlue,
    closeDialog: Boolean = false,
    notifyListener: Boolean = true
) : BaseBindingLayout<ViewBinding>(context) {

    /**
     * This is a replaceable hook that onDetachedFromWindow reads at call time, so assigning it any
     * time before detach changes what runs. It defaults to a no-op.
     */
    var detachCallback: () -> Unit = {}

    init {
        val dismissButtonText = StringOrRes.Companion(R.string.action_close)

        (binding as TwoButtonDialogBinding).apply {
            // messageText is the view found at R.id.dialogTitle and titleText is the one at
            // R.id.dialogDescription (see createBinding), so despite the field names the title
            // goes into the title view and the description into the description view.
            messageText.text = titleText.asString(context)
            this.titleText.text = descriptionText.asCharSequence(context)
            firstButton.text = actionButtonText.asString(context)
            secondButton.text = dismissButtonText.asString(context)
            firstButton.setTextAppearance(style)
            firstButton.setOnClickListener(
                DialogConfirmClick(closeDialog, this@ActionDialog, action, notifyListener)
            )
            secondButton.setOnClickListener { callDismissListeners() }
        }

        detachCallback = {}
    }

    override fun createBinding(): ViewBinding {
        val parent = LayoutInflater.from(context).inflate(R.layout.view_action_draggable_dialog_content, this, false)
        addView(parent)

        // i always holds the ID of the lookup in progress, so when a lookup returns null the
        // exception below names that view. For example, if only the dismiss button is missing, the
        // lookups stop with i set to R.id.dismissButton. Lookups run in the order action button,
        // description, title, dismiss button.
        var i = R.id.actionButton
        val firstButton = ViewBindings.findChildViewById<MultiButton>(parent, i)
        if (firstButton != null) {
            i = R.id.dialogDescription
            val titleText = ViewBindings.findChildViewById<NightmodeTextView>(parent, i)
            if (titleText != null) {
                i = R.id.dialogTitle
                val messageText = ViewBindings.findChildViewById<NightmodeTextView>(parent, i)
                if (messageText != null) {
                    i = R.id.dismissButton
                    val secondButton = ViewBindings.findChildViewById<MultiButton>(parent, i)
                    if (secondButton != null) {
                        // The inflated root is cast to NightmodeConstraintLayout, so a layout
                        // whose root is any other view type throws ClassCastException here rather
                        // than at a later lookup.
                        return TwoButtonDialogBinding(
                            firstButton,
                            secondButton,
                            parent as NightmodeConstraintLayout,
                            titleText,
                            messageText
                        )
                    }
                }
            }
        }
        val resourceName = parent.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        detachCallback()
    }
}
