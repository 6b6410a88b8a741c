/*
 * Replaces the toolbar's built-in title with its own single-line, ellipsized TextView centred
 * across the bar, and can add an end-aligned icon. Both child views are created lazily on first
 * request, added once and cached, and every setTitle and setTitleTextColor path is routed to the
 * centred view. The init block creates the title view at construction and reserves 8 dp of right
 * padding for toolbar buttons.
 */
package nl.talririx.views

import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import app.util.dpToPxInt
import nl.talririx.R

open class CenteredToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : Toolbar(context, attrs) {

    // -1 means no tint
    var iconTint: Int = -1

    private var titleView: TextView? = null
    @get:JvmName("cachedIconView") var iconView: ImageView? = null

    override fun setTitle(title: CharSequence?) {
        getTitleView()?.text = title
    }

    override fun setTitle(@StringRes titleRes: Int) {
        // Resolves the string and assigns title, which lands in the overridden
        // setTitle(CharSequence) above.
        title = resources.getString(titleRes)
    }

    /** Shows [text] as the centred title. */
    fun setTitleText(text: CharSequence) {
        title = text
    }

    fun getIconView(): ImageView? {
        if (iconView == null) {
            val imageView = ImageView(context)

            // The tint is read only when the icon is first built, so setting iconTint later does
            // not recolour an existing icon.
            if (iconTint != -1) {
                imageView.setColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP)
            }

            val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.END
            imageView.layoutParams = params

            iconView = imageView
            addView(iconView)
        }
        return iconView
    }

    fun getTitleView(): TextView? {
        if (titleView == null) {
            val textView = TextView(context)
            textView.setSingleLine()
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.gravity = Gravity.CENTER
            textView.setTextAppearance(R.style.Toolbar_TitleText)

            val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            textView.layoutParams = params

            // Set after setTextAppearance so this colour overrides any colour the appearance style
            // defines.
            textView.setTextColor(textView.context.getColor(R.color.nightmodeWhite))

            titleView = textView
            addView(titleView)
        }
        return titleView
    }

    override fun setTitleTextColor(color: Int) {
        // Passes the colour to the superclass as well before applying it to the centred view.
        super.setTitleTextColor(color)
        getTitleView()?.setTextColor(color)
    }

    init {
        getTitleView()
        setPadding(0, 0, dpToPxInt(BUTTON_PADDING_DP), 0)
    }

    companion object {
        private const val BUTTON_PADDING_DP = 8 //Toolbar button padding
    }
}
