/*
 * Builds the body of a three-button choice dialog. createBinding inflates the choice-dialog
 * layout, adds it to this view and wraps five required children in a ThreeButtonBinding, which
 * init then fills. The blue first action button runs DualActionClick with proAction. The grey
 * second action button runs DualActionClickListener with kind 1 and action. The dismiss button is
 * labelled R.string.action_close and calls callDismissListeners. proAction and action have the
 * same type, because ProActionTarget is only an import alias of DeferredAction.
 */
package app.dialogs2

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ThreeButtonBinding
import app.callbacks6.BaseBindingLayout
import app.callbacks6.DualActionClickListener
import app.pro.DeferredAction
import app.pro.DeferredAction as ProActionTarget
import nl.talririx.R
import nl.talririx.fmcore.models.data.sealed.StringOrRes
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView

class ChoiceDialog(
    activity: Activity,
    titleText: StringOrRes,
    descriptionText: StringOrRes,
    actionButtonText: StringOrRes,
    secondActionButtonText: StringOrRes,
    proAction: DeferredAction,
    action: ProActionTarget
) : BaseBindingLayout<ViewBinding>(activity) {

    init {
        val dismissButtonText = StringOrRes.Companion(R.string.action_close)

        (binding as ThreeButtonBinding).apply {
            // The binding fields are named by position, not by role. secondText is the
            // R.id.dialogTitle view and firstText is R.id.dialogDescription. firstButton is
            // R.id.dismissButton, secondButton is R.id.firstActionButton and thirdButton is
            // R.id.secondActionButton.
            secondText.text = titleText.asString(activity)
            firstText.text = descriptionText.asCharSequence(activity)
            thirdButton.text = secondActionButtonText.asString(activity)
            // actionButtonText labels the first action button and secondActionButtonText labels
            // the second. Each button's text appearance is set next to its listener.
            secondButton.text = actionButtonText.asString(activity)
            firstButton.text = dismissButtonText.asString(activity)
            secondButton.setTextAppearance(R.style.MultiButtonBlue)
            secondButton.setOnClickListener(
                DualActionClick(proAction, this@ChoiceDialog)
            )
            thirdButton.setTextAppearance(R.style.MultiButtonGrey)
            thirdButton.setOnClickListener(
                DualActionClickListener(1, action, this@ChoiceDialog)
            )
            firstButton.setOnClickListener { callDismissListeners() }
        }
    }

    override fun createBinding(): ViewBinding {
        // Inflated against this layout and then added to it, as the other dialog contents are.
        val parent = LayoutInflater.from(context).inflate(R.layout.view_choice_draggable_dialog_content, this, false)
        addView(parent)

        // i is updated before each lookup, so the thrown message names the first missing ID. IDs
        // are checked in the order description, title, dismiss, first action, second action. For
        // example, a layout that lacks only secondActionButton fails with that name.
        var i = R.id.dialogDescription
        val firstText = ViewBindings.findChildViewById<NightmodeTextView>(parent, i)
        if (firstText != null) {
            i = R.id.dialogTitle
            val secondText = ViewBindings.findChildViewById<NightmodeTextView>(parent, i)
            if (secondText != null) {
                i = R.id.dismissButton
                val firstButton = ViewBindings.findChildViewById<MultiButton>(parent, i)
                if (firstButton != null) {
                    i = R.id.firstActionButton
                    val secondButton = ViewBindings.findChildViewById<MultiButton>(parent, i)
                    if (secondButton != null) {
                        i = R.id.secondActionButton
                        val thirdButton = ViewBindings.findChildViewById<MultiButton>(parent, i)
                        if (thirdButton != null) {
                            // The root is cast to NightmodeConstraintLayout, so a layout with any
                            // other root type fails with ClassCastException instead of the
                            // missing-view message.
                            return ThreeButtonBinding(
                                parent as NightmodeConstraintLayout,
                                firstText,
                                secondText,
                                firstButton,
                                secondButton,
                                thirdButton
                            )
                        }
                    }
                }
            }
        }
        val resourceName = parent.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
