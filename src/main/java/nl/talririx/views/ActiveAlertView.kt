/*
 * Shows a rounded card for a wrong-way driver alert and hides itself for any other report. The
 * constructor inflates the layout, requires its four child views, bundles them into a
 * RoundedCardBinding, hides the card and applies a corner radius from the attributes. While the
 * view is attached, each list on BusAlertedReports updates the card from its first entry. A tap
 * hides the card until the next wrong-way report arrives, and detaching drops the subscription.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.binding.RoundedCardBinding
import app.eventbus.SubscriptionGroup
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import app.attrs.StyleableAttrIds
import app.ui2.UiUtils

class ActiveAlertView : ConstraintLayout {

    private val subscriptions = SubscriptionGroup()

    var report: BaseReport? = null

    private val binding: RoundedCardBinding

    /**
     * Set to 8dp in the constructor and replaced by the layout's attribute when attrs are given.
     */
    private var cornerRadius = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        // The view is inflated without attaching, then added by hand so this layout wraps the
        // inflated root.
        val childView = inflater.inflate(R.layout.view_active_alert, this, false)

        addView(childView)

        // Every child view of the layout is required
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(childView, R.id.activeAlertBackground)
            ?: throw NullPointerException("Missing required view with ID: " + childView.resources.getResourceName(R.id.activeAlertBackground))
        val iconImage = ViewBindings.findChildViewById<ImageView>(childView, R.id.activeAlertIcon)
            ?: throw NullPointerException("Missing required view with ID: " + childView.resources.getResourceName(R.id.activeAlertIcon))
        val titleText = ViewBindings.findChildViewById<TextView>(childView, R.id.activeAlertText)
            ?: throw NullPointerException("Missing required view with ID: " + childView.resources.getResourceName(R.id.activeAlertText))
        val roundedView = ViewBindings.findChildViewById<RoundedView>(childView, R.id.roundedView)
            ?: throw NullPointerException("Missing required view with ID: " + childView.resources.getResourceName(R.id.roundedView))

        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        binding = RoundedCardBinding(childView as ConstraintLayout, contentLayout, iconImage, titleText, roundedView)
        cornerRadius = UiUtils.dpToPx(8)

        // The card starts hidden and stays hidden until a wrong-way report arrives.
        updateAlert(null)

        attrs?.let { attributeSet ->
            val attrsArray = context.theme.obtainStyledAttributes(attributeSet, StyleableAttrIds.singleAttrIds, 0, 0)
            try {
                // Reads index 0 of singleAttrIds with an 8dp default. The radius reaches
                // roundedView only inside this block, so with null attrs roundedView keeps its own
                // radius.
                val radius = attrsArray.getDimension(0, UiUtils.dpToPx(8))
                if (cornerRadius != radius) {
                    cornerRadius = radius
                }
                binding.roundedView.cornerRadius = cornerRadius
                binding.roundedView.invalidate()
            }
            finally {
                // The typed array is recycled in finally, so it is released even if reading the
                // dimension throws.
                attrsArray.recycle()
            }
        }
    }

    /** Shows [report] when it is a wrong-way driver alert, and hides the card otherwise. */
    fun showReport(report: BaseReport?) = updateAlert(report)

    private fun updateAlert(report: BaseReport?) {
        val binding = binding
        // Null reports and any report that is not a wrong-way driver go to the hiding branch.
        if (report != null && report.isWrongWayDriver()) {
            visibility = VISIBLE

            binding?.apply {
                iconImage.setImageResource(report.iconSymbol)
                titleText.text = report.reportTitleText(context)
                contentLayout.setBackgroundColor(ContextCompat.getColor(context, report.reportColor))
                val root = this.rootLayout
                // The listener is set again on each update. A tap hides the card until the next
                // wrong-way report makes both views visible again.
                root.setOnClickListener {
                    // Tapping the alert hides it
                    root.isGone = true
                    this@ActiveAlertView.visibility = GONE
                }
                this.rootLayout.isVisible = true
            }
        }
        else {
            binding?.rootLayout?.isGone = true
            visibility = GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Setup event bus
        subscriptions.addSubscription(
            AppNotificationBus.BusAlertedReports.subscribe { updateAlert(it.firstOrNull()?.report) }
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Without this, the bus would keep calling updateAlert on a detached view. Attaching again
        // subscribes again.
        subscriptions.unsubscribeAll()
    }
}
