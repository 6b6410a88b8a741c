/*
 * Holds one non-null target and, chosen by kind, runs a UI or service action that takes the single
 * argument. Several kinds update views: speed advice text and slide animation, trip-type button
 * styles, night mode, content description and HUD control visibility. The others forward to a view
 * model, a device byte handler, an error handler or an indexed lookup.
 */
package app.callbacks5

import activities.NorsavexHistoryViewModel
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.binding.ButtonPanelBinding
import nl.talririx.databinding.ActivityHudBinding as HudBindingHolder
import app.countries.Country2
import app.util.setVisibilityState
import app.util.slideGroup
import lookup.IndexedLookup
import nl.talririx.R
import nl.talririx.features.bledevices.models.data.TalririxOne
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.features.talvera.main.AddTripDetailsActivity
import nl.talririx.fmcore.models.eventbuses.cits.CitsSpeedAdviceWrapper
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.triphistory.domain.service.TripHistoryService
import nl.talririx.views.SpeedAdviceView
import nl.talririx.views.nightmode.NightmodePaymentTextView

class UiCallback(private val target: Any, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (target as NorsavexHistoryViewModel).setLoading(p1 as Boolean)
            1 -> {
                val wrapper = p1 as CitsSpeedAdviceWrapper
                val view = target as SpeedAdviceView
                // An added advice puts its km/h value into the notice and slides the group in;
                // otherwise the group slides out without touching the text.
                if (wrapper.added) {
                    view.binding.adviceText.text = view.context.getString(R.string.speed_advice_notice, "${wrapper.speedAdvice?.adviceKph}")
                    view.slideGroup(true)
                } else view.slideGroup(false)
            }
            // A null type leaves the buttons as they are. Both buttons are reset to the grey style
            // first, then PRIVATE highlights the second button and BUSINESS the first.
            2 -> {
                (p1 as FMTrip.Type?)?.let {
                    ((target as AddTripDetailsActivity).binding as ButtonPanelBinding).bodySection.apply {
                        firstButton.setTextAppearance(R.style.MultiButtonGreyBorderOnly)
                        secondButton.setTextAppearance(R.style.MultiButtonGreyBorderOnly)
                        when (it) {
                            FMTrip.Type.PRIVATE -> secondButton.setTextAppearance(R.style.MultiButtonBlue)
                            FMTrip.Type.BUSINESS -> firstButton.setTextAppearance(R.style.MultiButtonBlue)
                        }
                    }
                }
                // let would return the button section or null, so Unit is returned explicitly for
                // this kind.
                Unit
            }
            3 -> (target as NightmodePaymentTextView).applyNightmode(p1 as Boolean)
            4 -> TalririxOne.handleMotionBytes(target as TalririxOne, p1 as ByteArray)
            5 -> TripHistoryService.handleStartError(target as yd.f, p1 as Throwable)
            // Returns whatever the resolver gives for this index.
            6 -> (target as IndexedLookup.Resolver).resolveAt(p1 as Int)
            // Sets the node's accessibility description to the country code.
            7 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = (target as Country2).countryCode
            }
            else -> {
                // The controls container receives the negated flag, and the second
                // setVisibilityState argument is false here.
                val visible = p1 as Boolean
                ((target as HUDActivity).binding as HudBindingHolder).controls.container.setVisibilityState(!visible, false)
            }
        }
    }
}
