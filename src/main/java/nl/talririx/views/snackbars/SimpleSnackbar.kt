/*
 * A configurable snackbar view whose text, colours, backgrounds and duration start from defaults
 * and are overridden by XML attributes when any are given. The constructor applies those values to
 * the inflated children once, then creates a SnackbarTimer for this view with the duration. show()
 * slides the view in and starts that timer, while hide() cancels the timer and calls its
 * onFinish() directly.
 */
package nl.talririx.views.snackbars

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.attrs.StyleableAttrIds
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.fmcore.views.nightmode.NightmodeView
import nl.talririx.views.nightmode.NightmodeRoundedView
import snackbar.SnackbarTimer

class SimpleSnackbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Replaced by the XML attribute whenever attrs is non-null, so it becomes null if that
     * attribute is not set.
     */
    var title: String? = "Snackbar title"

    var duration: Int = 5000

    var textColor: Int = ContextCompat.getColor(context, R.color.nightmodeTextBlack)

    var accentColor: Int = ContextCompat.getColor(context, android.R.color.white)

    var leftIcon: Drawable? = null

    var rightIcon: Drawable? = null

    /**
     * Created at the end of init with the duration read at that time; changing duration later does
     * not affect it.
     */
    private var dismissTimer: SnackbarTimer? = null

    init {

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_simple_snackbar, this, false)

        addView(view)

        val backgroundView = ViewBindings.findChildViewById<NightmodeView>(view, R.id.backgroundView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.backgroundView))
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.container))
        val textView = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.text)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text))
        // The layout root is expected to be a NightmodeRoundedView
        view as NightmodeRoundedView

        // Keeps this outer layout from painting a background of its own.
        setBackgroundColor(android.graphics.Color.TRANSPARENT)

        if (attrs != null) {

            // Attribute indices follow StyleableAttrIds.simpleSnackbar: 0 left icon, 1 text
            // colour, 2 right icon, 3 accent colour, 4 duration, 5 title. recycle() in finally
            // frees the array even if a read throws.
            context.theme.obtainStyledAttributes(attrs, StyleableAttrIds.simpleSnackbar, 0, 0).also {

                try {
                    title = it.getString(5)
                    duration = it.getInt(4, 5000)
                    textColor = it.getColor(1, ContextCompat.getColor(context, R.color.nightmodeTextBlack))
                    accentColor = it.getColor(3, ContextCompat.getColor(context, android.R.color.white))
                    leftIcon = it.getDrawable(0)
                    rightIcon = it.getDrawable(2)
                } finally {
                    it.recycle()
                }
            }
        }

        if (!isInEditMode) {

            alpha = 0f
            visibility = View.GONE
        }

        textView.text = title
        // The day and night text colours come from textColor and accentColor, and the day and
        // night backgrounds come from leftIcon and rightIcon.
        textView.dayTextColor = textColor
        textView.nightTextColor = accentColor
        backgroundView.dayBackground = leftIcon
        backgroundView.nightBackground = rightIcon

        invalidate()

        dismissTimer?.cancel()
        dismissTimer = SnackbarTimer(this, duration.toLong())

        invalidate()
    }

    /** Slides the snack bar in; its timer dismisses it after its duration. */
    fun show() {
        // Cancels the timer before the slide-in, so it is only started again at the end of this
        // method.
        dismissTimer?.cancel()
        visibility = View.VISIBLE
        // Starts one full height below its resting place, so the animation slides it up to 0 while
        // fading alpha to 1.
        translationY = height.toFloat()
        animate().alpha(1f).translationY(0f).setDuration(100L).start()
        dismissTimer?.start()
    }

    /** Dismisses the snack bar at once, with the fade its timer runs at the end. */
    fun hide() {
        dismissTimer?.cancel()
        // Called directly so the end-of-timer behaviour runs now instead of after the duration.
        dismissTimer?.onFinish()
    }
}
