/*
 * Builds a button with an indeterminate spinner centred on top of it, both children of one
 * RelativeLayout. The constructor reads the text, a style index, a text size and a font flag from
 * the styled attributes, picks a button style from the index, adds the button to fill the layout
 * and then adds the spinner. setLoading swaps the text for the spinner and back again, and clicks
 * set on this layout are passed to the inner button.
 */
package nl.talririx.views

import android.content.Context
import android.content.res.TypedArray
import androidx.core.view.ViewCompat
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout

import app.di.AttributeIds

import nl.talririx.R

class LoaderButton(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Kept so that setLoading can put the text back after clearing it. It comes from attribute
     * index 0 and may be null.
     */
    var buttonText: String? = ""

    val button: Button
    val progressBar: ProgressBar

    private var loading: Boolean = false

    init {

        val ta: TypedArray = context.theme.obtainStyledAttributes(attrs, AttributeIds.loaderButtonAttrs, 0, 0)
        val style: Int
        val textSize: Int
        val isSystemFont: Boolean
        try {
            // The indices are positions in AttributeIds.loaderButtonAttrs: 0 is the text, 1 the
            // text size, 2 the style index and 3 the system-font flag. The recycle in finally
            // releases the array even if a read throws.
            buttonText = ta.getString(0)
            style = ta.getInt(2, 0)
            textSize = ta.getDimensionPixelSize(1, -1)
            isSystemFont = ta.getBoolean(3, true)
        } finally {
            ta.recycle()
        }

        // Index 0, or any value outside 1 to 5, keeps the positive style. For example, 3 picks the
        // negative inverse style.
        var styleId = R.style.Widget_Default_Button_Positive

        when (style) {
            1 -> styleId = R.style.Widget_Default_Button_Negative
            2 -> styleId = R.style.Widget_Default_Button_Positive_Inverse
            3 -> styleId = R.style.Widget_Default_Button_Negative_Inverse
            4 -> styleId = R.style.Widget_Default_Button_Verify_Positive
            5 -> styleId = R.style.Widget_Default_Button_Verify_Negative
        }

        // Button
        button = Button(ContextThemeWrapper(context, styleId), null, styleId)
        // The default of -1 means a missing text-size attribute leaves the style's own size in
        // place.
        if (textSize > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        ViewCompat.setElevation(button, 0f)
        addView(button, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // ProgressBar
        val progressSize: Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, resources.displayMetrics).toInt()
        val layoutParams = LayoutParams(progressSize, progressSize)
        layoutParams.addRule(CENTER_IN_PARENT, TRUE)

        progressBar = ProgressBar(context)
        progressBar.isIndeterminate = true
        progressBar.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        // loading is still false at this point, so the spinner starts out hidden.
        progressBar.visibility = if (loading) VISIBLE else GONE
        // The spinner has elevation 8 and the button has 0, so the spinner draws above the button
        // that fills the layout.
        ViewCompat.setElevation(progressBar, 8f)
        addView(progressBar, layoutParams)

        if (!TextUtils.isEmpty(buttonText)) {
            button.text = buttonText
        }

        if (!isSystemFont) {
            val typeFace: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            button.typeface = typeFace
        }
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        progressBar.visibility = if (loading) VISIBLE else GONE
        // Clearing the text leaves the spinner alone in the middle. When loading ends, a null
        // buttonText gives an empty label.
        button.text = if (loading) "" else buttonText
        // The button ignores taps while loading is true.
        button.isClickable = !loading
    }

    /**
     * Runs the inner button's listener first and then this layout's own click handling.
     */
    override fun performClick(): Boolean {
        button.performClick()
        return super.performClick()
    }

    /**
     * The listener goes on the inner button and not on this layout, because the button fills the
     * layout and receives the touches.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }
}
