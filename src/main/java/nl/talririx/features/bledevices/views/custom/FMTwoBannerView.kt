package nl.talririx.features.bledevices.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import nl.talririx.R
import nl.talririx.views.nightmode.NightmodeRoundedView

/**
 * This class will setup a simple view representing a small banner with a title, a description and a button
 */
class FMTwoBannerView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    /** Inflate it and give this view a transparent background **/
    init {
        // Inflating without a parent drops the root's XML layout params; addView below supplies
        // them.
        val view = LayoutInflater.from(context).inflate(R.layout.fm_two_banner_view, null, false)

        // Looks up a view the layout must contain and reports its ID when it is missing
        fun <T : View> findRequiredView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The results are discarded; these lookups only make construction fail, naming the ID,
        // when the layout lacks one of these views.
        findRequiredView<NightmodeRoundedView>(R.id.checkItButton)
        findRequiredView<TextView>(R.id.desc)
        findRequiredView<Space>(R.id.spacer)
        findRequiredView<TextView>(R.id.title)
        findRequiredView<View>(R.id.view)
        // The cast throws ClassCastException unless the layout root is a NightmodeRoundedView; it
        // fills this view in both directions.
        this.addView(view as NightmodeRoundedView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        this.background = ContextCompat.getDrawable(context, android.R.color.transparent)
    }

}
