/*
 * An empty-state placeholder that shows an icon, a title and a subtitle taken from XML attributes.
 * The constructor inflates view_default_placeholder without attaching it, looks up the three
 * children, adds the root itself and then fills the children from attrSetF.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.di.AttributeIds
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeImageView
import nl.talririx.fmcore.views.nightmode.NightmodeTextView

class DefaultPlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : RelativeLayout(context, attrs) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_default_placeholder, this, false)
        val icon = ViewBindings.findChildViewById<NightmodeImageView>(view, R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.icon)))
        val layout = view as ConstraintLayout
        val subText = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.subText)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.subText)))
        val title = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.title)))
        this.addView(layout)

        attrs?.let {
            // Index 0 is the drawable, 2 the title and 1 the subtitle; an unset attribute yields
            // null, which clears that icon or text. The array is recycled in finally even if a
            // read throws.
            val typedArray = context.theme.obtainStyledAttributes(it, AttributeIds.attrSetF, 0, 0)
            try {
                icon.setImageDrawable(typedArray.getDrawable(0))
                title.text = typedArray.getString(2)
                subText.text = typedArray.getString(1)
            }
            finally {
                typedArray.recycle()
            }
        }

        invalidate()
    }
}
