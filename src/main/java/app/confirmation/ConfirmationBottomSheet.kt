/*
 * Shows a confirmation bottom sheet whose title, button texts, click handlers and colour variant
 * are set through public properties before bindContent runs. Any property left null keeps the
 * layout's own text or leaves that button without a handler.
 */
package app.confirmation

import android.view.View
import android.widget.TextView
import nl.talririx.fmcore.controllers.bottomsheets.base.BaseBottomSheet
import nl.talririx.R
import nl.talririx.views.LoaderButton

class ConfirmationBottomSheet : BaseBottomSheet() {

	override fun getLayoutResId(): Int = R.layout.bottom_sheet_confirmation

	var titleResId: Int? = null
	var buttonTextResId: Int? = null
	var secondaryTextResId: Int? = null
	var onPrimaryClick: ((View) -> Unit)? = null
	var onSecondaryClick: (() -> Unit)? = null
	/**
	 * Picks which of the two primary buttons in the layout is made visible; the other one is never
	 * shown by this code.
	 */
	var negative: Boolean = false

	/**
	 * Null until bindContent has run; it then holds whichever primary button negative selected.
	 */
	var primaryButton: LoaderButton? = null

	override fun bindContent(view: View) {

		primaryButton = view.findViewById(if (negative) R.id.primaryButtonNegative else R.id.primaryButtonPositive)
		primaryButton?.visibility = View.VISIBLE
		val secondaryButton = view.findViewById<TextView>(R.id.secondaryButton)

		titleResId?.apply {
			view.findViewById<TextView>(R.id.txtTitle)?.text = view.context.getString(this)
		}
		buttonTextResId?.let { resId ->
			primaryButton?.let { it.buttonText = it.context.getString(resId) }
		}

		// The View-taking handler is set directly as the click listener, while the secondary
		// handler is wrapped because it takes no view.
		onPrimaryClick?.let { onPrimaryClick ->
			primaryButton?.setOnClickListener(onPrimaryClick)
		}

		secondaryTextResId?.apply {
			secondaryButton?.text = view.context.getString(this)
		}

		onSecondaryClick?.let { onSecondaryClick ->
			secondaryButton?.setOnClickListener { onSecondaryClick.invoke() }
		}
	}
}
