/*
 * Shows a dialog with a transparent window background, a title, a message and one button. These
 * are filled either from string resource ids or from plain strings, depending on the constructor.
 * The constructor stores the texts. onCreate inflates the layout, binds its three text views by
 * hand and fills them. show skips display when the owning activity is finishing. Button clicks and
 * dismissal are routed to separate listener objects built with this dialog.
 */
package solvotix.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBindings
import app.binding.LinearTextsBinding
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView

class InformationDialog : Dialog {
    var titleRes: Int? = null
    var messageRes: Int? = null
    /**
     * When null, the button keeps whatever text the layout gives it.
     */
    val buttonRes: Int?
    var titleText: String? = null
    var messageText: String? = null
    /**
     * Only the string constructor can set this; the resource-id constructor leaves it null.
     */
    @JvmField val dismissCallback: ((InformationDialog) -> Unit)?
    lateinit var binding: LinearTextsBinding

    constructor(context: Context, titleRes: Int, messageRes: Int, buttonRes: Int? = null) : super(context) {
        this.titleRes = titleRes
        this.messageRes = messageRes
        this.buttonRes = buttonRes
        this.dismissCallback = null
    }

    constructor(context: Context, title: String?, contextString: String, buttonRes: Int? = null, dismissCallback: ((InformationDialog) -> Unit)? = null) : super(context) {
        this.titleText = title
        this.messageText = contextString
        this.buttonRes = buttonRes
        this.dismissCallback = dismissCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = getLayoutInflater()
        val view = inflater.inflate(R.layout.dialog_information, null, false)
        // missingId tracks the view being looked up, so if any lookup fails the exception below
        // names that view's resource, e.g. informationDialogText when the close view exists but
        // the text view does not.
        var missingId = R.id.informationDialogClose
        val view3 = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.informationDialogClose)
        if (view3 != null) {
            missingId = R.id.informationDialogText
            val view2 = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.informationDialogText)
            if (view2 != null) {
                missingId = R.id.informationDialogTitle
                val views = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.informationDialogTitle)
                if (views != null) {
                    val root = view as NightmodeLinearLayout
                    binding = LinearTextsBinding(root, view3, view2, views)
                    setContentView(root)
                    getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val title = binding.thirdText
                    val titleRes = titleRes
                    if (titleRes != null) {
                        val r = getContext().getString(titleRes)
                        title.setText(r)
                        // An empty title string hides the title view with GONE, so no blank gap is
                        // left above the message.
                        val flag = r.length > 0
                        title.setVisibility(if (flag) View.VISIBLE else View.GONE)
                    }
                    // Applied after titleRes, so if both were set the plain text would win; each
                    // constructor sets only one of them.
                    val titleText = titleText
                    if (titleText != null) {
                        title.setText(titleText)
                        val flag = titleText.length > 0
                        title.setVisibility(if (flag) View.VISIBLE else View.GONE)
                    }
                    val nightmodeTextView = binding.secondText
                    val messageRes = messageRes
                    // Unlike the title, the message view stays visible even when its text is
                    // empty.
                    if (messageRes != null) {
                        nightmodeTextView.setText(getContext().getString(messageRes))
                    }
                    val messageText = messageText
                    if (messageText != null) {
                        nightmodeTextView.setText(messageText)
                    }
                    val nightmodeTextView2 = binding.firstText
                    val buttonRes = buttonRes
                    if (buttonRes != null) {
                        nightmodeTextView2.setText(getContext().getString(buttonRes))
                    }
                    // The button always gets a click listener, whichever constructor was used.
                    nightmodeTextView2.setOnClickListener(ClickActionListener(this, 0))
                    setOnDismissListener(DialogDismissListener(this))
                    return
                }
            }
        }
        val resources = view.getResources()
        val resourceName = resources.getResourceName(missingId)

        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun show() {
        val context = getContext()
        if (context is Activity) {
            val flag = context.isFinishing
            // Returning here keeps the dialog from being attached to an activity that is
            // finishing; non-activity contexts always reach super.show.
            if (flag) {
                return
            }
        }
        super.show()
    }
}
