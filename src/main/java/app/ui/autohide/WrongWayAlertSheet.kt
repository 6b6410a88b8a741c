/*
 * Bottom sheet dialog built from the bottomsheet_wrong_way_driver_alert layout. It closes either
 * through a click on its first image or through a ten-second countdown that starts when it is
 * shown. createBinding checks that the required child views exist before it builds
 * RoundedViewBinding. initViews swaps in flipped overtake artwork and another description string
 * when the current country doesn't drive on the right. The overridden hide also cancels the
 * countdown, so closing the sheet by hand stops the pending timer.
 */
package app.ui.autohide

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.binding.RoundedViewBinding
import app.bottomsheet.BaseBindingBottomSheetDialog
import app.location.cache.CountrySettings
import app.util.getWrappedContext
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.views.RoundedView

/**
 * Shows a WDW alert as a bottom sheet that hides itself after ten seconds.
 */
internal class WrongWayAlertSheet(context: Context) : BaseBindingBottomSheetDialog<RoundedViewBinding>(context) {
    /**
     * The timer ticks once a second for ten seconds. onTick does nothing, and only onFinish acts,
     * calling the overridden hide.
     */
    private val autoHideTimer = object : CountDownTimer(10000, 1000) {
        override fun onTick(l: Long) {}
        override fun onFinish() {
            hide()
        }
    }

    override fun createBinding(): RoundedViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_wrong_way_driver_alert, null, false)
        // Id of the required view that is looked up last, reported when it is missing
        var id = R.id.barrierHeadlights
        // The lookups form a chain, and id is moved forward before each check. When a lookup
        // returns null the chain stops, and id still names the view that is missing, which the
        // exception below reports.
        if (ViewBindings.findChildViewById<Barrier>(view, R.id.barrierHeadlights) != null) {
            ViewBindings.findChildViewById<Barrier>(view, R.id.barrierOvertake)
            id = R.id.closeBtn
            val closeBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.closeBtn)
            if (closeBtn != null) {
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content)
                id = R.id.distanceIcon
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.distanceIcon) != null) {
                    id = R.id.distanceText
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.distanceText) != null) {
                        id = R.id.headLightIcon
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.headLightIcon) != null) {
                            id = R.id.headLightText
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.headLightText) != null) {
                                id = com.parse.R.id.icon
                                if (ViewBindings.findChildViewById<ImageView>(view, com.parse.R.id.icon) != null) {
                                    id = R.id.overtakeIcon
                                    val overtakeIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.overtakeIcon)
                                    if (overtakeIcon != null) {
                                        id = R.id.overtakeText
                                        val overtakeText = ViewBindings.findChildViewById<TextView>(view, R.id.overtakeText)
                                        if (overtakeText != null) {
                                            id = R.id.root
                                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.root) != null) {
                                                id = R.id.topContainer
                                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.topContainer) != null) {
                                                    // The binding receives the root cast to RoundedView
                                                    // plus closeBtn, overtakeIcon and overtakeText. The
                                                    // other null checks only decide whether this line is
                                                    // reached.
                                                    return RoundedViewBinding(view as RoundedView, closeBtn, overtakeIcon, overtakeText)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached whenever a checked lookup returns null. getResourceName turns the
        // numeric id into its full resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // Right-hand-traffic countries keep the drawable and text from the layout. All other
        // countries get ic_overtake_flipped and the wdw_notification_description_uk string.
        if (!UserCountries.drivesRightHandSide(CountrySettings.country)) {
            val alertBinding = binding as RoundedViewBinding
            alertBinding.secondImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_overtake_flipped
                )
            )
            alertBinding.title.text =
                context.getWrappedContext().getString(R.string.wdw_notification_description_uk)
        }
        (binding as RoundedViewBinding).firstImage.setOnClickListener {
            hide()
        }
    }

    override fun hide() {
        // The dialog is hidden first and the timer cancelled after. This cancel also runs when
        // hide is called from onFinish, after the countdown has already ended.
        super.hide()
        autoHideTimer.cancel()
    }

    override fun show() {
        // The countdown starts only after super.show, so the ten seconds run from the moment the
        // sheet is shown.
        super.show()
        autoHideTimer.start()
    }
}
