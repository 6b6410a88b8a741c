/*
 * Shows the trip logging privacy step: a description with a tappable privacy policy link, an
 * accept checkbox and a continue button. setBinding inflates the layout and checks its children.
 * onViewCreated styles the description, attaches the checkbox and button listeners, and observes
 * the vehicle profile to decide whether the checkbox and button are enabled. The checked and
 * accepted flags are shared between those observers and listeners. onResume skips this step and
 * opens the main screen when the current profile already logs trips.
 */
package nl.talririx.features.talvera.activation

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.base.ui.BaseViewBindingFragment
import app.callbacks5.RouteCalloutCallback
import app.binding.MultiButtonFormBinding
import app.talvera.TalveRaHelper
import app.util.StringUtils
import app.util.openUrl
import clickspan.CallbackSpan
import nl.talririx.R
import nl.talririx.features.talvera.main.TalveRaMainActivity
import nl.talririx.fmcore.utils.span.SimpleColorSpan
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeImageView
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.views.nightmode.NightmodeCheckBox
import vehicle.profile.VehicleProfileRepository
import vehicle3.VehicleProfileManager

class TalveRaAcceptPrivacyPolicyFragment :
    BaseViewBindingFragment<MultiButtonFormBinding>() {

    /**
     * Read by the second profile observer: the continue button is enabled only when this is true
     * and the profile can continue.
     */
    var checked: Boolean = false
    /**
     * Set from the trial period check in onViewCreated before any profile value is handled, so the
     * checkbox starts checked for a usable profile while a trial runs.
     */
    var accepted: Boolean = false

    override fun getPageTitle(): String = ""

    override fun setBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ): MultiButtonFormBinding {
        val view = layoutInflater.inflate(
            R.layout.fragment_trip_logging_accept_privacy_policy, null, false
        )
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val checkBox = ViewBindings.findChildViewById<NightmodeCheckBox>(view, R.id.acceptCheckBox)
            ?: throw missingView(R.id.acceptCheckBox)
        val firstText = ViewBindings.findChildViewById<TextView>(view, R.id.acceptFirstText)
            ?: throw missingView(R.id.acceptFirstText)
        // The layout root must be a NightmodeConstraintLayout, or this cast throws
        // ClassCastException.
        val layout = view as NightmodeConstraintLayout
        ViewBindings.findChildViewById<NightmodeImageView>(view, R.id.activateTalveRaIcon)
            ?: throw missingView(R.id.activateTalveRaIcon)
        ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.activateTalveRaTitle)
            ?: throw missingView(R.id.activateTalveRaTitle)
        val button = ViewBindings.findChildViewById<MultiButton>(view, R.id.continueButton)
            ?: throw missingView(R.id.continueButton)
        val description =
            ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.talveRaAcceptTermsDescription)
                ?: throw missingView(R.id.talveRaAcceptTermsDescription)
        return MultiButtonFormBinding(layout, checkBox, firstText, button, description)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ctx = view.context

        // Setup description text view
        binding?.description?.apply {
            // LinkMovementMethod makes the CallbackSpan react to taps; without it the span would
            // only be drawn.
            movementMethod = LinkMovementMethod.getInstance()
            // If applySpans throws, the plain description string is shown instead, without colour,
            // bold or a tappable link.
            text = try {
                StringUtils.applySpans(
                    getString(R.string.trip_logging_privacy_description),
                    listOf(
                        SimpleColorSpan(ContextCompat.getColor(ctx, R.color.button_light_blue)),
                        StyleSpan(Typeface.BOLD),
                        CallbackSpan {
                            ctx.openUrl(getString(R.string.url_privacy_policy_trip_logging))
                        }
                    )
                )
            } catch (ex: Exception) {
                getString(R.string.trip_logging_privacy_description)
            }
            // Hides the highlight that LinkMovementMethod draws behind a tapped link.
            highlightColor = Color.TRANSPARENT
        }

        // Setup checkbox
        binding?.let { b ->
            b.checkBox.setOnCheckedChangeListener(TalveRaCheckedChangeListener(b))
        }

        // Set accepted flag
        accepted = TalveRaHelper.isInTrialPeriod(requireContext())

        // Setup profile observer. The first one sets checked once a profile value is known (the
        // profile callback's kind 7, RouteCalloutCallback), before the second one reads it.
        VehicleProfileRepository.getInstance(requireContext()).profiles.observe(viewLifecycleOwner) { RouteCalloutCallback(this, 7)(it) }
        // Runs for each profile value delivered and recomputes both controls from it, so a later
        // profile change can enable or disable them again.
        VehicleProfileRepository.getInstance(requireContext()).profiles.observe(
            viewLifecycleOwner
        ) {
            // A profile can continue only if it is not in noCarProfiles and has a fuel type. With no
            // trip logging profile stored yet, the vehicle of My vehicle is the one (as the trip
            // logging vehicle settings take it).
            val profile = it ?: VehicleProfileManager.getInstance(requireContext()).currentProfile
            // Example: a profile with a fuel type that is not in noCarProfiles gives true. A null
            // fuel type, or a profile in noCarProfiles, gives false and disables both controls.
            val canContinue = !VehicleProfileRepository.noCarProfiles.contains(profile) && profile.fuelType != null

            binding?.let { b ->
                b.checkBox.isEnabled = canContinue
                // Setting isChecked runs the checkbox's change listener when the state changes.
                // With a usable profile during a trial the box becomes checked; otherwise it is
                // cleared.
                b.checkBox.isChecked = canContinue && accepted
                // The button follows the checked flag, not the checkbox state set just above.
                b.button.isEnabled = canContinue && checked
            }
        }

        // Continue button
        binding?.let { b ->
            activity?.let { act ->
                b.button.setOnClickListener(TalveRaPrivacyPolicyClickListener(b, this, act))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Go straight to the main screen when the current profile already logs trips
        activity.let { act ->
            if (act != null && TalveRaHelper.isTalveRaAvailable(act)) {
                // A null profile value does nothing and leaves this step on screen.
                VehicleProfileRepository.getInstance(act).profiles.value?.let {
                    if (it.isTalveRaProfile) {
                        act.startActivity(Intent(act, TalveRaMainActivity::class.java))
                        // Finishing the host activity keeps back from returning to this step.
                        act.finish()
                    }
                }
            }
        }
    }
}
