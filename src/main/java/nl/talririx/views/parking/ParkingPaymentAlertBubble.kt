/*
 * Wraps the payment-alert bubble layout in a LinearLayout: the constructor checks that the alert
 * icon, subtitle, title and main layout exist, keeps the main layout in binding and only then adds
 * the inflated root, throwing with the first missing view's name otherwise. Clicks set on the
 * bubble go to the binding's content layout.
 */
package nl.talririx.views.parking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.NightmodeRowBinding2
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView

class ParkingPaymentAlertBubble : LinearLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val root = LayoutInflater.from(context).inflate(R.layout.view_parking_payment_alert_bubble, this, false)

        // Each step moves missingId to the next view before its lookup, so a null result leaves
        // the name of that view for the exception.
        var missingId = R.id.alert
        if (ViewBindings.findChildViewById<ImageView>(root, R.id.alert) != null) {
            missingId = R.id.listItemMenuSubtitle
            if (ViewBindings.findChildViewById<TextView>(root, R.id.listItemMenuSubtitle) != null) {
                missingId = R.id.listItemMenuTitle
                if (ViewBindings.findChildViewById<NightmodeTextView>(root, R.id.listItemMenuTitle) != null) {
                    missingId = R.id.mainLayout
                    val mainLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.mainLayout)
                    if (mainLayout != null) {
                        val rootLayout = root as NightmodeLinearLayout
                        binding = NightmodeRowBinding2(rootLayout, mainLayout)
                        addView(rootLayout)
                        return
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Relies on binding being assigned, which happens only at the end of a successful constructor.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.contentLayout.setOnClickListener(l)
    }

    private lateinit var binding: NightmodeRowBinding2
}
