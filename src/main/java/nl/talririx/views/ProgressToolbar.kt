/*
 * Hosts view_progress_toolbar. init inflates it, adds it as the only child and checks that seven
 * child ids exist, throwing a NullPointerException that names any missing one. binding later wraps
 * child 0 lazily, and toolbar is read through it. showProgressItems takes effect only when refresh
 * runs, which sets the visibility of progressItems and requests a new layout; refresh does not
 * read steps.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import nl.talririx.R

class ProgressToolbar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        // Inflated without attaching and added right away, so it becomes child 0, which binding
        // relies on.
        val view = LayoutInflater.from(context).inflate(R.layout.view_progress_toolbar, this, false)
        addView(view)
        // These lookups only check presence; their results are discarded.
        ViewBindings.findChildViewById<ParkingNativeProgressBar>(view, R.id.bramsMagischeProgressBar)
                ?: throw missingView(view, R.id.bramsMagischeProgressBar)
        ViewBindings.findChildViewById<TextView>(view, R.id.firstProgressText)
                ?: throw missingView(view, R.id.firstProgressText)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.progressItems)
                ?: throw missingView(view, R.id.progressItems)
        ViewBindings.findChildViewById<CenteredToolbar>(view, R.id.progressToolbar)
                ?: throw missingView(view, R.id.progressToolbar)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.progressToolbarContainer)
                ?: throw missingView(view, R.id.progressToolbarContainer)
        ViewBindings.findChildViewById<TextView>(view, R.id.secondProgressText)
                ?: throw missingView(view, R.id.secondProgressText)
        ViewBindings.findChildViewById<TextView>(view, R.id.thirdProgressText)
                ?: throw missingView(view, R.id.thirdProgressText)
        // Throws ClassCastException if the layout root is not a LinearLayout.
        view as LinearLayout
    }

    /** The views of the first inflated copy of view_progress_toolbar. */
    val binding: ProgressToolbarViews by lazy { ProgressToolbarViews(getChildAt(0)) }

    /** The toolbar the screen uses as its action bar. */
    val toolbar: CenteredToolbar get() = binding.toolbar

    /** Whether the step labels under the toolbar are shown. */
    var showProgressItems: Boolean = true

    /** The labels of the steps, in order. */
    var steps: Array<String> = emptyArray()

    /** Lays the toolbar out again after its steps changed. */
    fun refresh() {
        // Reads binding, whose lazy initializer runs on first access and needs the child added in
        // init.
        binding.progressItems.visibility = if (showProgressItems) View.VISIBLE else View.GONE
        requestLayout()
        invalidate()
    }

    private fun missingView(root: View, id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
