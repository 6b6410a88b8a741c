/*
 * Inflates the highlight-message layout into this frame and checks at construction that the body
 * text, the title text and a NightmodeLinearLayout root are present. The view then sizes itself
 * full width and as tall as its content.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView

@StabilityInferred(parameters = 0)
class HighlightMessageTopView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        // The layout is inflated without attaching and then added explicitly as the only child.
        val view = LayoutInflater.from(context).inflate(R.layout.view_highlight_message_top, this, false)

        addView(view)

        // The results are discarded, because these lookups only check that the children exist and
        // throw a NullPointerException naming the missing ID.
        ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.messageBody)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.messageBody))
        ViewBindings.findChildViewById<TextView>(view, R.id.messageTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.messageTitle))
        // The layout's root must be a NightmodeLinearLayout.
        view as NightmodeLinearLayout

        // LayoutParams here resolves to FrameLayout.LayoutParams.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /** A view of the message by id (its title and body). */
    fun findCachedView(id: Int): android.view.View? = findViewById(id)
}
