/*
 * Fills a popup's message layout with a title and a text and wires its close button. A
 * BindingPopupDialog first calls inflate to make the binding, then calls bind with itself as the
 * dialog.
 */
package popupcontent

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import databinding.PopupMessageBinding
import nl.talririx.R
import popups.PopupContent

/** A popup message: [title] over [text], closed by its button. */
class TextPopupViewController(
    private val context: Context,
    private val title: String,
    private val text: CharSequence,
) : PopupContent<PopupMessageBinding> {

    /**
     * The root is not attached to the parent here, because the dialog puts it in place with
     * setContentView.
     */
    override fun inflate(inflater: LayoutInflater, parent: ViewGroup?): PopupMessageBinding =
        PopupMessageBinding.inflate(inflater, parent, false)

    override fun bind(binding: PopupMessageBinding, dialog: Dialog) {
        binding.root.findViewById<TextView>(R.id.popupTitle).text = title
        binding.root.findViewById<TextView>(R.id.popupText).text = text
        // The button dismisses the dialog passed to bind.
        binding.root.findViewById<TextView>(R.id.popupCloseButton).setOnClickListener { dialog.dismiss() }
    }
}
