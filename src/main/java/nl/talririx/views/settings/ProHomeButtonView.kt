/*
 * A ConstraintLayout row that inflates a layout with a status dot, an arrow, a title and a
 * subtitle. It fails with a NullPointerException naming any child that is missing, and keeps the
 * needed children in a binding. Styled attributes set the title, the subtitle (lower-cased),
 * whether the dot is visible and the initial active state. updateActiveState then swaps the dot
 * drawable and the subtitle colour, but only when the state really changes.
 */
package nl.talririx.views.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.di.AttributeIds
import app.binding.ImageTextConstraintBinding
import app.util.setVisibilityState
import java.util.Locale
import nl.talririx.R

@StabilityInferred(parameters = 0)
class ProHomeButtonView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Starts false. When the active attribute is false, the first updateActiveState call changes
     * nothing, and the dot keeps the drawable from the layout.
     */
    private var active = false

    var subtitleText = ""

    private val binding: ImageTextConstraintBinding

    init {
        // Passing this as the parent attaches the layout to this view and returns this view. That
        // is why the later cast to ConstraintLayout holds.
        val rootView = View.inflate(getContext(), R.layout.view_pro_home_button, this)
        val activeDot = ViewBindings.findChildViewById<ImageView>(rootView, R.id.activeDot)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.activeDot)
            )
        // The arrow is only checked for presence and is not kept.
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.arrow)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.arrow)
            )
        val subTitleTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.subTitleTextView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.subTitleTextView)
            )
        val titleTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.titleTextView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.titleTextView)
            )
        binding = ImageTextConstraintBinding(activeDot, subTitleTextView, titleTextView, rootView as ConstraintLayout)

        var label = ""
        var subtitle = ""
        var showActiveDot = false

        context
            .theme
            .obtainStyledAttributes(
                attrs, AttributeIds.proHomeButtonView,
                0,
                0
            ).apply {
                try {
                    // Attribute indices: 3 is the title, 2 the subtitle, 1 whether the dot shows
                    // (default false), 0 the active state (default true).
                    label = getString(3) ?: ""
                    subtitle = getString(2) ?: ""

                    // subtitleText starts as "", so an empty or missing subtitle attribute leaves
                    // the text view as the layout set it.
                    if (subtitleText != subtitle) {
                        subtitleText = subtitle
                        subTitleTextView.setText(subtitleText.lowercase(Locale.getDefault()))
                    }

                    showActiveDot = getBoolean(1, false)
                    val isActive = getBoolean(0, true)

                    updateActiveState(isActive)
                } finally {
                    recycle()
                }
            }

        titleTextView.text = label
        activeDot.setVisibilityState(showActiveDot, false)
    }

    /** The row's subtitle, shown lower-cased in the default locale as the layout's subtitle is. */
    fun setSubtitle(subtitle: String) {
        // Compares against the raw string, not the lower-cased one. "Abc" followed by "abc" still
        // rewrites the text.
        if (subtitleText != subtitle) {
            subtitleText = subtitle
            binding.labelText.text = subtitle.lowercase(Locale.getDefault())
        }
    }

    /** Whether the row's setting is on: its dot shows the active (green) or inactive (red) state. */
    fun setToggled(toggled: Boolean) = updateActiveState(toggled)

    fun updateActiveState(isActive: Boolean) {
        // Returns without touching the views when the state is unchanged, so repeated calls are
        // cheap.
        if (active != isActive) {
            active = isActive
            if (active) {
                binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        getContext(),
                        R.drawable.green_circle_bg
                    )
                )
                binding.labelText.setTextColor(ContextCompat.getColor(getContext(), R.color.fm_white_30))
            } else {
                binding.icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.red_circle_bg))
                binding.labelText.setTextColor(
                    ContextCompat.getColor(
                        getContext(),
                        R.color.fm_white_alpha_30
                    )
                )
            }
        }
    }
}
