package popups

import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.StringRes
import dialogs.StyledAlertDialogBuilder

/** A message dialog with a title, a text, an optional image above the text and one closing button. */
object DialogBuilder {

    class Builder(private val context: Context) {
        private val builder = StyledAlertDialogBuilder(context)

        fun setTitle(@StringRes title: Int) {
            builder.setTitle(title)
        }

        fun setText(@StringRes text: Int) {
            builder.setMessage(text)
        }

        /**
         * Shows [imageView] above the text, [heightInPercentage] of the screen height high; with
         * [wrapContent] the image keeps the size it was given, up to that share.
         */
        fun setCustomView(imageView: ImageView, heightInPercentage: Int, wrapContent: Boolean) {
            val maxHeight = context.resources.displayMetrics.heightPixels * heightInPercentage / 100
            imageView.adjustViewBounds = true
            imageView.maxHeight = maxHeight
            (imageView.parent as? ViewGroup)?.removeView(imageView)
            val container = FrameLayout(context)
            if (wrapContent && imageView.layoutParams != null) {
                container.addView(imageView)
            } else {
                container.addView(imageView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight))
            }
            builder.setView(container)
        }

        /** The button closes the dialog. */
        fun setPositiveButton(@StringRes text: Int) {
            builder.setPositiveButton(text) { dialog, _ -> dialog.dismiss() }
        }

        fun show(): AlertDialog? = builder.show()
    }
}
