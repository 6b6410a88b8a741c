/*
 * Shows a date string in a rounded night-mode box and reports taps through a callback. The
 * constructor inflates view_calendar, binds its parts and adds the root as the only child; date
 * then reads and writes the binding's title text, keeping no separate copy.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import app.binding.RoundedTextBinding
import nl.talririx.R
import nl.talririx.fmcore.views.BaseView
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.views.nightmode.NightmodeRoundedView

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : BaseView(context, attrs) {

    private val binding: RoundedTextBinding
    /**
     * Called on each tap of the root; while null, taps do nothing.
     */
    var dateSelectionListener: (() -> Any?)? = null

    /** The date shown in the picker's text. */
    var date: String
        get() = binding.titleText.text.toString()
        set(value) {
            binding.titleText.text = value
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_calendar, this, false)
        val rootView = view as NightmodeRoundedView
        val dateText = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.dateText)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.dateText)))
        binding = RoundedTextBinding(rootView, rootView, dateText)

        addView(rootView)
        rootView.setOnClickListener { dateSelectionListener?.invoke() }
    }

}
