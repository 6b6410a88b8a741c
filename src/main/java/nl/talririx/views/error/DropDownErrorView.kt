package nl.talririx.views.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.RectangleButtonsBinding
import app.callbacks6.DashboardClickListener
import errors.ErrorActionClickListener
import nl.talririx.fmcore.models.data.sealed.StringOrRes
import nl.talririx.R
import nl.talririx.fmcore.views.button.RectangleMultiButton

/**
 * Error panel with an action button and a finish button. Both click handlers are set once, in
 * init.
 */
class DropDownErrorView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    var expanded = true

    @JvmField
    val binding: RectangleButtonsBinding

    init {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_drop_down_error_view, this, false)
        addView(rootView)

        // Looks up the layout's child views; the first missing one fails with its resource name
        binding = run {
            var missingId = R.id.actionButton
            val actionButton = ViewBindings.findChildViewById<RectangleMultiButton>(rootView, R.id.actionButton)
            if (actionButton != null) {
                missingId = R.id.descriptionTextView
                if (ViewBindings.findChildViewById<TextView>(rootView, R.id.descriptionTextView) != null) {
                    // The inflated root is passed as both the first and third arguments of the
                    // binding.
                    val root = rootView as ConstraintLayout
                    missingId = R.id.errorView
                    if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.errorView) != null) {
                        missingId = R.id.finishButton
                        val finishButton =
                            ViewBindings.findChildViewById<RectangleMultiButton>(rootView, R.id.finishButton)
                        if (finishButton != null) {
                            return@run RectangleButtonsBinding(root, actionButton, root, finishButton)
                        }
                    }
                }
            }
            // getResourceName gives the full "package:type/entry" name of the first view that
            // could not be found.
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        }

        // The listeners are created once per view. The binding is never reassigned, so they remain
        // attached for the view's lifetime.
        binding.mainActionButton.setOnClickListener(ErrorActionClickListener())
        binding.secondActionButton.setOnClickListener(DashboardClickListener(this, 1))
    }

    /**
     * Shows [message] with [actionText] on the action button, which runs [onTapListener]. A
     * persistent error has no finish button, so only its action clears it.
     */
    fun showError(message: StringOrRes, actionText: StringOrRes, persistent: Boolean = false, onTapListener: () -> Unit) {
        findViewById<TextView>(R.id.descriptionTextView).text = message.asCharSequence(context)
        binding.mainActionButton.setOriginalText(actionText.asString(context))
        binding.mainActionButton.setOnClickListener { onTapListener() }
        binding.secondActionButton.visibility = if (persistent) GONE else VISIBLE
        expanded = true
        visibility = VISIBLE
        binding.errorContainer.animate().translationY(0f)
    }

    /**
     * [showError] in the form the main screen calls it; with [visible] false the error is set but
     * stays out of sight.
     */
    fun display(message: StringOrRes, actionText: StringOrRes, visible: Boolean = true, persistent: Boolean = false, onTapListener: () -> Unit) {
        showError(message, actionText, persistent, onTapListener)
        if (!visible) hide(false)
    }

    /** Slides the error up out of sight ([animated]) or drops it at once. */
    fun hide(animated: Boolean) {
        expanded = false
        if (animated) binding.errorContainer.animate().translationY(-height.toFloat()) else visibility = GONE
    }
}
