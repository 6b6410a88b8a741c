/*
 * A parking settings row that inflates the simple parking layout into itself, requires its main
 * layout, top separator and primary text, and binds the root with the main layout; clicks set on
 * the row are handed to the binding's detail layout instead of the row itself.
 */
package nl.talririx.views.parking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.RelativeRowBinding
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout
import nl.talririx.fmcore.views.nightmode.NightmodeView
import nl.talririx.views.settings.SettingsLayout

class ParkingSettingsLayout : SettingsLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val root = LayoutInflater.from(context).inflate(R.layout.view_settings_parking_simple, this, false)
        addView(root)

        // missingId always names the view about to be looked up, so the exception reports the
        // first one absent.
        var missingId = R.id.mainLayout
        val mainLayout = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.mainLayout)
        if (mainLayout != null) {
            missingId = R.id.topSeparator
            if (ViewBindings.findChildViewById<NightmodeView>(root, R.id.topSeparator) != null) {
                missingId = R.id.txtPrimary
                if (ViewBindings.findChildViewById<TextView>(root, R.id.txtPrimary) != null) {
                    // The cast requires the layout's root to be a NightmodeLinearLayout.
                    binding = RelativeRowBinding(root as NightmodeLinearLayout, mainLayout)

                    return
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    public lateinit var binding: RelativeRowBinding

    override fun setOnClickListener(l: OnClickListener?) {
        binding.detailLayout.setOnClickListener(l)
    }
}
