package app.dialogs6

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.binding.ConfirmationDialogBinding
import nl.talririx.R
import shared.app.features.invite.DialogIcon
import shared.app.ui.views.dialogs.OnBinaryChoiceSelectionListener

/**
 * Dialog with two action buttons and a close button. A null text keeps the layout's own text, and
 * a null click callback leaves that button without a listener. Each callback receives the dialog
 * so it can close it.
 */
class ConfirmationDialog(
    context: Context,
    private val title: String?,
    private val text: String?,
    private val firstButtonNegative: Boolean,
    private val firstButtonText: String?,
    private val secondButtonText: String?,
    private val closeText: String?,
    private val onFirstClick: ((ConfirmationDialog) -> Unit)?,
    private val onSecondClick: ((ConfirmationDialog) -> Unit)?,
    private val onCloseClick: ((ConfirmationDialog) -> Unit)? = null
) : Dialog(context) {

    /**
     * The smiley screen's form (shared.app.ui.views.dialogs): each button closes the dialog and
     * reports its choice to [onBinaryChoiceSelectionListener]; [allowCancel] lets back or an outside
     * tap close it without a choice.
     */
    constructor(
        context: Context,
        title: String,
        message: String,
        allowCancel: Boolean,
        leftButtonTitle: String,
        rightButtonTitle: String,
        onBinaryChoiceSelectionListener: OnBinaryChoiceSelectionListener,
    ) : this(
        context, title, message, true, leftButtonTitle, rightButtonTitle, null,
        { dialog -> dialog.dismiss(); onBinaryChoiceSelectionListener.onLeftChoiceSelected() },
        { dialog -> dialog.dismiss(); onBinaryChoiceSelectionListener.onRightChoiceSelected() },
    ) {
        setCancelable(allowCancel)
    }

    /**
     * The invite screen's form: one button ([buttonText]) closes the
     * dialog and reports it to [onResult]; with a [helpUrl] the second button ("read more") opens
     * that page, else it is hidden. The DEFAULT [icon] shows none.
     */
    constructor(
        context: Context,
        title: String?,
        message: String?,
        negativeButton: Boolean,
        helpUrl: String?,
        buttonText: String?,
        onResult: ((ConfirmationDialog) -> Unit)?,
        @Suppress("UNUSED_PARAMETER") icon: DialogIcon,
        cancelable: Boolean,
    ) : this(
        context, title, message, negativeButton, buttonText,
        helpUrl?.let { context.getString(R.string.read_more) }, null,
        { dialog -> dialog.dismiss(); onResult?.invoke(dialog) },
        helpUrl?.let { url -> { _: ConfirmationDialog -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) } },
    ) {
        singleButton = helpUrl == null
        setCancelable(cancelable)
    }

    /**
     * The legacy parking map's form: title and message by resource; the one button ([buttonText],
     * else the layout's own text) hands the dialog to [onConfirm]; [cancelable] as given.
     */
    constructor(
        context: Context,
        titleRes: Int,
        messageRes: Int,
        cancelable: Boolean,
        buttonText: Int?,
        onConfirm: (ConfirmationDialog) -> Unit,
    ) : this(context, context.getString(titleRes), context.getString(messageRes), false, buttonText?.let { context.getString(it) }, null, null, onConfirm, null) {
        singleButton = true
        setCancelable(cancelable)
    }

    /** Set by the invite form without a help page: the second button is hidden. */
    private var singleButton = false

    private val secondButtonNegative = true
    private lateinit var binding: ConfirmationDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ConfirmationDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A transparent window background means only the layout's own background is drawn behind
        // the content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        if (firstButtonNegative) {
            binding.confirmButton.background = context.getDrawable(R.drawable.button_verify_negative)
        } else {
            binding.confirmButton.background = context.getDrawable(R.drawable.button_positive)
        }

        if (secondButtonNegative) {
            binding.negativeButton.background = context.getDrawable(R.drawable.button_verify_negative)
        } else {
            binding.negativeButton.background = context.getDrawable(R.drawable.button_positive)
        }

        title?.let { binding.titleText.text = it }
        text?.let { binding.messageText.text = it }
        firstButtonText?.let { binding.confirmButton.text = it }
        secondButtonText?.let { binding.negativeButton.text = it }
        closeText?.let { binding.closeText.text = it }

        if (singleButton) binding.negativeButton.visibility = View.GONE
        onFirstClick?.let { callback -> binding.confirmButton.setOnClickListener { callback.invoke(this) } }
        onSecondClick?.let { callback -> binding.negativeButton.setOnClickListener { callback.invoke(this) } }

        // Without onCloseClick, the close button falls back to hide(). The dialog then stays
        // created rather than dismissed.
        onCloseClick?.let { callback ->
            binding.closeText.setOnClickListener { callback.invoke(this) }
        } ?: run { binding.closeText.setOnClickListener { hide() } }

        // The current window attributes are copied first, so only width and height change here.
        val params = WindowManager.LayoutParams()
        params.copyFrom(window?.attributes)
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT

        window?.let {
            it.attributes = params
            // Let touches outside the dialog reach the windows behind it and report them as outside touches
            it.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            it.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
        }
    }

    /**
     * A touch lifted outside the dialog's root layout cancels the dialog and consumes the event. getHitRect
     * gives the layout's bounds in its parent's coordinates, which are compared with the event
     * position.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val rect = Rect(0, 0, 0, 0)
            binding.root.getHitRect(rect)

            if (!rect.contains(event.x.toInt(), event.y.toInt())) {
                cancel()
                return true
            }
        }

        return super.onTouchEvent(event)
    }
}
