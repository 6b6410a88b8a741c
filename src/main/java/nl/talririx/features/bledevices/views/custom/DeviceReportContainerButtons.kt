package nl.talririx.features.bledevices.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView

/**
 * The DeviceReportContainerButtons class will setup a simple view with two buttons in them.
 */
class DeviceReportContainerButtons(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    /** Makes the layout **/
    init {
        // Inflating without a parent drops the root's XML layout params; addView below supplies
        // width and height instead.
        val view = LayoutInflater.from(context).inflate(R.layout.view_device_report_buttons, null, false)

        // Looks up a view the layout must contain and reports its ID when it is missing
        fun <T : View> findRequiredView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The results are discarded; these lookups only make a layout lacking any of these IDs
        // fail at construction, naming the missing ID.
        findRequiredView<ImageView>(R.id.iconLeft)
        findRequiredView<ImageView>(R.id.iconRight)
        findRequiredView<LinearLayout>(R.id.leftContainer)
        findRequiredView<LinearLayout>(R.id.rightContainer)
        findRequiredView<NightmodeTextView>(R.id.titleLeft)
        findRequiredView<NightmodeTextView>(R.id.titleRight)
        // The cast throws ClassCastException unless the layout root is a NightmodeLinearLayout.
        this.addView(view as NightmodeLinearLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
