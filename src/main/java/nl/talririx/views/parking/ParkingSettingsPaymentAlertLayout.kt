/*
 * A settings row for parking payment alerts: the constructor inflates its layout, checks that the
 * alert icon, subtitle, title, main layout and top separator exist, keeps the main layout in
 * binding and adds the root only after every check passes, throwing with the first missing view's
 * name otherwise. Clicks set on the row go to the binding's inner layout.
 */
package nl.talririx.views.parking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.NightmodeRowBinding
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.fmcore.views.nightmode.NightmodeView
import nl.talririx.views.settings.SettingsLayout

class ParkingSettingsPaymentAlertLayout : SettingsLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val root = LayoutInflater.from(context).inflate(R.layout.view_settings_parking_payment_alert, this, false)

        // missingId is advanced before each lookup, so on a null result it already holds the id to
        // report.
        var missingId = R.id.alert
        if (ViewBindings.findChildViewById<ImageView>(root, R.id.alert) != null) {
            missingId = R.id.listItemMenuSubtitle
            if (ViewBindings.findChildViewById<TextView>(root, R.id.listItemMenuSubtitle) != null) {
                missingId = R.id.listItemMenuTitle
                if (ViewBindings.findChildViewById<NightmodeTextView>(root, R.id.listItemMenuTitle) != null) {
                    missingId = R.id.mainLayout
                    val mainLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.mainLayout)
                    if (mainLayout != null) {
                        missingId = R.id.topSeparator
                        if (ViewBindings.findChildViewById<NightmodeView>(root, R.id.topSeparator) != null) {
                            // The layout's root must be a NightmodeLinearLayout, or this cast
                            // throws.
                            val rootLayout = root as NightmodeLinearLayout
                            binding = NightmodeRowBinding(rootLayout, mainLayout)
                            addView(rootLayout)
                            return
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private lateinit var binding: NightmodeRowBinding

    /**
     * Usable only after construction, since binding is assigned at the end of the constructor.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.innerLayout.setOnClickListener(l)
    }

}
