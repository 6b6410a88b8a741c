/*
 * Inflates a dialog layout into this RelativeLayout and keeps a binding to it. On each window
 * attach, it wires touch handlers on the bottom bar and on recyclerView, and a click listener on
 * the secondary layout, so that all three call the onDismiss callback.
 */
package nl.talririx.controllers.dialogs.draggable

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.NightmodeContainerBinding
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout
import sheet.SheetTouchHandler

/**
 * Top-level container that filters & forwards touch events.
 */
class DraggableDialogViewContainer(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * When true, the container is set to GONE once it leaves the window, so it stays hidden if it
     * is attached again.
     */
    var hideOnDetach = false

    /**
     * This is read only in onAttachedToWindow, so it must be set before attachment for its handler
     * to be installed.
     */
    var recyclerView: RecyclerView? = null

    /**
     * Function that is invoked when a drag to dismiss is requested, or a dismiss is otherwise requested.
     */
    var onDismiss: () -> Unit = {}

    val binding: NightmodeContainerBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_draggable_dialog_container, this, false)
        addView(view)

        val layout = view as NightmodeConstraintLayout
        // Fails fast with the resource name if the layout lacks viewContainer.
        val viewContainer = ViewBindings.findChildViewById<NightmodeLinearLayout>(view, R.id.viewContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.viewContainer)
            )
        binding = NightmodeContainerBinding(layout, layout, viewContainer)

        isFocusable = true
        isClickable = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The lambda reads onDismiss when it fires, so a callback assigned after attach is still
        // used.
        binding.bottomBar.setOnTouchListener(SheetTouchHandler(rootView, null) { onDismiss() })
        recyclerView?.setOnTouchListener(SheetTouchHandler(rootView, recyclerView, this::onSheetTouched))
        binding.secondaryLayout.setOnClickListener(this::onSecondaryLayoutClicked)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (hideOnDetach) {
            visibility = GONE
        }
    }

    private fun onSecondaryLayoutClicked(view: View) {
        onDismiss()
    }

    private fun onSheetTouched() {
        onDismiss()
    }

    /**
     * Listeners passed in from outside are dropped.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        // Click listeners set from outside are ignored.
    }
}
