package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bindings.ViewToolbarActionBinding
import app.callbacks6.NavigationClickListener
import nl.talririx.R
import nl.talririx.fmcore.views.BaseView

/**
 * A view that represents an action within a toolbar, with an icon and a text. Clicks on it are handled by a
 * [NavigationClickListener].
 */
class ToolbarActionView(context: Context, attrs: AttributeSet?) : BaseView(context, attrs) {

    /**
     * An object [ViewBinding] that contains the root [ConstraintLayout] and the [TextView] for the action text.
     */
    val binding: ViewToolbarActionBinding

    /** The action of this toolbar item. */
    @JvmField
    var action: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_toolbar_action, this, false)
        // actionIcon must exist but is not kept in the binding.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.actionIcon) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.actionIcon))
        }
        val rootLayout = view as ConstraintLayout
        val actionText = ViewBindings.findChildViewById<TextView>(view, R.id.actionText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.actionText))
        binding = ViewToolbarActionBinding(rootLayout, rootLayout, actionText)
        // Added only after the required children are checked, so a missing view throws before
        // anything is attached.
        addView(rootLayout)
        // The listener sits on rootLayout, which covers this view, so clicks reach it and not this
        // view.
        rootLayout.setOnClickListener(NavigationClickListener(this, 0))
    }
}
