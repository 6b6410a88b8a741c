/*
 * Inflates the search loader layout and checks that it holds the no-results label and the progress
 * loader. Offers show and hide, which set visibility with an optional 200 ms alpha fade.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeTextView

class SearchLoaderView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    init {
        // Inflating with attachToRoot false and then calling addView adds the layout's root as a
        // single child of this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.view_search_loader, this, false).apply {
            addView(this)

            // Verify that the required child views are present
            var missingId = R.id.lblNoResults
            if (ViewBindings.findChildViewById<NightmodeTextView>(this, R.id.lblNoResults) != null) {
                missingId = R.id.progressLoader
                if (ViewBindings.findChildViewById<ProgressBar>(this, R.id.progressLoader) != null) {
                    // The cast throws if the layout root is not a ConstraintLayout.
                    val layout = this as ConstraintLayout
                    return@apply
                }
            }
            val resourceName = resources.getResourceName(missingId)
            // Only the first missing ID is named: when the label is absent, the progress loader is
            // never checked.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /** Shows the loader, fading it in when [animate] is set. */
    fun show(animate: Boolean) {
        // Cancelling a running fade first keeps it from changing alpha after the new state is set.
        animate().cancel()
        visibility = VISIBLE
        if (animate) {
            alpha = 0f
            animate().alpha(1f).setDuration(200L).start()
        } else {
            alpha = 1f
        }
    }

    /** Hides the loader, fading it out first when [animate] is set. */
    fun hide(animate: Boolean) {
        animate().cancel()
        if (animate) {
            animate().alpha(0f).setDuration(200L).withEndAction { visibility = GONE }.start()
        } else {
            visibility = GONE
        }
    }
}
