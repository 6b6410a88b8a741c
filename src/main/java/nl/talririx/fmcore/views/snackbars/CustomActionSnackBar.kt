package nl.talririx.fmcore.views.snackbars

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.attrs.StyleableAttrIds
import nl.talririx.R
import app.ui.snackbars.SnackBarDismissTimer

/**
 * Inflates view_snackbar_action. Outside the layout editor it starts hidden and fully transparent,
 * and a SnackBarDismissTimer built from durationMillis handles dismissal.
 */
class CustomActionSnackBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    companion object {
        const val NO_VALUE: Int = 0;
    }

    var title: String? = "Snackbar title"
    var actionLabel: String? = null
    var durationMillis: Int = 15_000
    var titleColor: Int = ContextCompat.getColor(context, R.color.fm_black)
    var actionColor: Int = ContextCompat.getColor(context, R.color.fm_black)
    var timer: SnackBarDismissTimer? = null
    /** Told when the action is tapped, before the snack bar is dismissed. */
    var onActionClickListener: (() -> Unit)? = null


    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_snackbar_action, this, false)

        val snackbarAction = ViewBindings.findChildViewById<TextView>(view, R.id.snackbarAction)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.snackbarAction))
        val snackbarMessage = ViewBindings.findChildViewById<TextView>(view, R.id.snackbarMessage)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.snackbarMessage))
        addView(view)
        attrs?.let {
            // Styled indices: 5 title, 1 action label, 4 duration in ms (default 15000), 3 title
            // colour, 0 action colour. An unset title or label reads as null and replaces the
            // field defaults.
            context.theme.obtainStyledAttributes(attrs, StyleableAttrIds.sixAttrIds, 0, 0)
                .apply {
                    try {
                        title = getString(5)
                        actionLabel = getString(1)
                        durationMillis = getInt(4, 15_000)
                        titleColor = getColor(3, ContextCompat.getColor(context, R.color.fm_black))
                        actionColor = getColor(0, ContextCompat.getColor(context, R.color.action_color))
                    } finally {
                        // Runs in finally so the TypedArray is recycled even when a read throws.
                        recycle()
                    }
                }
        }
        if (!isInEditMode) {
            alpha = 0f
            visibility = View.GONE
        }
        timer?.cancel()
        // Built after the attributes are read, so the timer uses the styled duration rather than
        // the field default.
        timer = SnackBarDismissTimer(this, durationMillis.toLong())
        invalidate()

        snackbarMessage.text = title
        snackbarMessage.setTextColor(titleColor)
        snackbarAction.text = actionLabel
        snackbarAction.setTextColor(actionColor)
        // Tapping the action calls the timer's finish callback at once instead of waiting out the
        // duration.
        snackbarAction.setOnClickListener { onActionClickListener?.invoke(); timer?.onFinish() }
        // A null label removes the action from the layout.
        snackbarAction.visibility = if (actionLabel == null) View.GONE else View.VISIBLE

        invalidate()
    }
}
