/*
 * Builds a bottom sheet whose layout is made in code. The Builder gathers settings in its fields
 * and keeps buttons in a list. build() then lays out one vertical column in a fixed order: image,
 * title, message, the caller's view, then the buttons in the order they were added. It sets that
 * column as the sheet's content and applies the dismissible flag. Every margin is given in dp and
 * converted with the display density. show() is build() followed by showing the result.
 */
package app.dialogs

import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import nl.talririx.R
import nl.talririx.fmcore.data.model.NightmodeColor

/**
 * The app's message sheet: a bottom sheet with an optional image, a title, a message or a view of
 * the caller's own, and a column of buttons. Built with [Builder]; a button runs its action with
 * the sheet and then closes it.
 */
class CarProfileEvent private constructor(context: Context) : BottomSheetDialog(context) {

    /** One button: its label, whether it is the sheet's main (or destructive) action, and what it runs. */
    private class SheetButton(
        val label: Int,
        val primary: Boolean,
        val destructive: Boolean,
        val action: ((CarProfileEvent) -> Any?)?,
        val listener: ((DialogInterface, Int) -> Unit)?,
    )

    /**
     * The many aliases each lead to one setter. A later title, message, image or content call
     * overwrites the earlier one, while button calls add to the list. Each build() makes a new
     * sheet.
     */
    class Builder(val context: Context) {
        var showTitle: Boolean = false
        var title: CharSequence? = null
        /**
         * The title is drawn at titleTextSize sp. titleMargin is in dp, and only half of it is
         * used, below the title.
         */
        var titleTextSize: Float = 24f
        var titleMargin: Int = 16
        /**
         * Setting showMessage without messageText, or the reverse, draws no message; build() needs
         * both. The title works the same way.
         */
        var showMessage: Boolean = false
        var messageText: CharSequence? = null
        var messageTextSize: Float = 16f
        /**
         * messagePadding, in dp, is used as both the top and the bottom margin of the message.
         */
        var messagePadding: Int = 8
        /**
         * This one flag sets both back-press cancel and outside-touch cancel. Button taps close
         * the sheet whatever its value.
         */
        var dismissible: Boolean = true
        /**
         * Only dayColor is read, as the column's background. When null, no background colour is
         * set on the column.
         */
        var colors: NightmodeColor? = null
        private var image: View? = null
        private var imageMarginTop = 0
        private var imageMarginBottom = 0
        private var content: View? = null
        private var contentMarginTop = 0
        private var contentMarginBottom = 0
        /**
         * Drawn top to bottom in the order the button calls were made.
         */
        private val buttons = ArrayList<SheetButton>()

        /**
         * The string is looked up with the builder's context when the setter runs, not when
         * build() runs.
         */
        private fun text(res: Int): CharSequence = SpannableString.valueOf(context.getString(res))

        // ---- title
        fun title(res: Int): Builder = setTitle(res)
        fun titleRes(res: Int): Builder = setTitle(res)
        /**
         * Also turns showTitle on, so the title is drawn at build time.
         */
        fun setTitle(res: Int): Builder = apply {
            title = text(res)
            showTitle = true
        }

        // ---- message
        fun message(res: Int): Builder = setMessage(res)
        fun messageRes(res: Int): Builder = setMessage(res)
        fun setDescription(res: Int): Builder = setMessage(res)
        /**
         * Also turns showMessage on, so the message is drawn at build time.
         */
        fun setMessage(res: Int): Builder = apply {
            messageText = text(res)
            showMessage = true
        }

        // ---- image above the title
        @JvmOverloads
        fun setImage(view: View, marginTop: Int = 30, marginBottom: Int = 12): Builder = apply {
            // The margins are in dp. The defaults are 30 above and 12 below; setIcon defaults to
            // 32 above.
            image = view
            imageMarginTop = marginTop
            imageMarginBottom = marginBottom
        }

        /**
         * Same as setImage with 12 dp below.
         */
        @JvmOverloads
        fun setIcon(view: View, marginTop: Int = 32): Builder = setImage(view, marginTop, 12)

        @JvmOverloads
        fun iconView(view: View, marginTop: Int = 30): Builder = setImage(view, marginTop, 12)

        // ---- a view of the caller's own below the message
        @JvmOverloads
        fun setView(view: View, marginTop: Int = 0, marginBottom: Int = 0): Builder = apply {
            // The view goes between the message and the buttons. Its margins default to 0.
            content = view
            contentMarginTop = marginTop
            contentMarginBottom = marginBottom
        }

        @JvmOverloads
        fun setContent(view: View, marginTop: Int = 0, marginBottom: Int = 0): Builder =
            setView(view, marginTop, marginBottom)

        // ---- buttons, in the order they are added
        fun positiveButton(text: Int, action: ((CarProfileEvent) -> Any?)? = null): Builder =
            setPositiveButton(text, false, action)

        /**
         * Marks the button as primary, which colours it with the brand colour. If isDestructive is
         * true, the danger colour is used instead.
         */
        fun setPositiveButton(res: Int, isDestructive: Boolean = false, onClick: ((CarProfileEvent) -> Any?)? = null): Builder =
            apply { buttons.add(SheetButton(res, true, isDestructive, onClick, null)) }

        fun setPrimaryButton(res: Int, isDestructive: Boolean = false, onClick: ((CarProfileEvent) -> Any?)? = null): Builder =
            setPositiveButton(res, isDestructive, onClick)

        fun setButton(res: Int): Builder = setPositiveButton(res)
        fun buttonOkRes(res: Int): Builder = setPositiveButton(res)

        /**
         * The listener gets the sheet and this button's position in the list. For example, if this
         * is the third button added, the position is 2.
         */
        fun addButton(res: Int, primary: Boolean = false, listener: (DialogInterface, Int) -> Unit): Builder =
            apply { buttons.add(SheetButton(res, primary, false, null, listener)) }

        fun negativeButton(res: Int): Builder = setNegativeButton(res)
        fun setSecondaryButton(res: Int): Builder = setNegativeButton(res)
        fun addCloseButton(res: Int): Builder = setNegativeButton(res)
        /**
         * No action and no listener: a tap only closes the sheet.
         */
        fun setNegativeButton(res: Int): Builder =
            apply { buttons.add(SheetButton(res, false, false, null, null)) }

        /** The sheet with everything set so far. */
        fun build(): CarProfileEvent {
            // The sheet is made first so the button click listeners below can capture it.
            val dialog = CarProfileEvent(context)
            val density = context.resources.displayMetrics.density
            // Multiplies by the density and truncates. For example, 24 dp at density 2.75 gives 66
            // px.
            fun px(dp: Int) = (dp * density).toInt()
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(px(24), px(16), px(24), px(24))
                colors?.let { setBackgroundColor(ContextCompat.getColor(context, it.dayColor)) }
            }
            // Detaches the view from any earlier parent, because Android refuses to add a view
            // that already has one. That parent can be the column of a sheet built earlier by this
            // same builder.
            fun add(view: View, top: Int, bottom: Int, width: Int = ViewGroup.LayoutParams.MATCH_PARENT) {
                (view.parent as? ViewGroup)?.removeView(view)
                // Copies the view's own width and height if it has layout params. Otherwise it
                // uses the given width and wraps the height. The margins are then always
                // overwritten.
                val params = view.layoutParams?.let { LinearLayout.LayoutParams(it) }
                    ?: LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.topMargin = px(top)
                params.bottomMargin = px(bottom)
                root.addView(view, params)
            }
            // A wrap-content width lets the column's horizontal centring place the image.
            image?.let { add(it, imageMarginTop, imageMarginBottom, ViewGroup.LayoutParams.WRAP_CONTENT) }
            if (showTitle && title != null) {
                add(TextView(context).apply {
                    text = title
                    gravity = Gravity.CENTER
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize)
                    setTextColor(ContextCompat.getColor(context, R.color.foreground_default_light))
                }, 0, titleMargin / 2)
            }
            if (showMessage && messageText != null) {
                add(TextView(context).apply {
                    text = messageText
                    gravity = Gravity.CENTER
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, messageTextSize)
                    setTextColor(ContextCompat.getColor(context, R.color.foreground_alt_light))
                }, messagePadding, messagePadding)
            }
            content?.let { add(it, contentMarginTop, contentMarginBottom) }
            // Each button gets 8 dp above it and the full width.
            buttons.forEachIndexed { index, b ->
                add(Button(context).apply {
                    setText(b.label)
                    isAllCaps = false
                    // Destructive takes precedence over primary. A button with neither keeps the
                    // default button text colour.
                    if (b.destructive) setTextColor(ContextCompat.getColor(context, R.color.foreground_content_danger_light))
                    else if (b.primary) setTextColor(ContextCompat.getColor(context, R.color.foreground_content_brand_light))
                    // On a tap, the action runs with the sheet, then the listener runs with the
                    // sheet and the index, then the sheet is dismissed. The action's return value
                    // is ignored.
                    setOnClickListener {
                        b.action?.invoke(dialog)
                        b.listener?.invoke(dialog, index)
                        dialog.dismiss()
                    }
                }, 8, 0)
            }
            dialog.setContentView(root)
            dialog.setCancelable(dismissible)
            dialog.setCanceledOnTouchOutside(dismissible)
            return dialog
        }

        /** Builds the sheet and shows it. */
        fun show(): CarProfileEvent = build().also { it.show() }
    }
}
