/*
 * Shows the activation success screen. Its layout is inflated by hand into a TwoButtonBinding
 * after checking that every required view exists. When the view is created, it marks TalveRa as
 * activated in preferences, plays a confetti animation and wires the two buttons to shared click
 * listeners.
 */
package nl.talririx.features.talvera.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.base.ui.BaseViewBindingFragment
import app.binding.TwoButtonBinding
import app.talvera.ui.ClickHandler
import dagger.hilt.android.AndroidEntryPoint
import nl.talririx.R
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeImageView
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import app.notification.PreferenceKeys
import app.util.runWhenLaidOut
import app.util.createConfettiEmitter

@AndroidEntryPoint
class TalveRaActivatedFragment : Hilt_TalveRaActivatedFragment<TwoButtonBinding>() {

    // Shared with the hosting activation activity
    val viewModel by activityViewModels<TalveRaActivationViewModel>()

    override fun getPageTitle() = ""

    override fun setBinding(
        layoutInflater: LayoutInflater,
        group: ViewGroup?,
    ): TwoButtonBinding {
        // The layout is inflated with no parent and is not attached, and group is not used.
        val view = layoutInflater.inflate(R.layout.fragment_trip_logging_activated, null, false)
        val root = view as NightmodeConstraintLayout
        // missingId always holds the ID of the view being checked, so the exception below names
        // the first required view that is absent.
        var missingId = R.id.activateTalveRaIcon
        // Every listed view must exist, but only the root, confetti layout and the continue and
        // skip buttons are passed to the binding. The others are checked only for presence.
        if (ViewBindings.findChildViewById<NightmodeImageView>(view, R.id.activateTalveRaIcon) != null) {
            missingId = R.id.activateTalveRaTitle
            if (ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.activateTalveRaTitle) != null) {
                missingId = R.id.confetti
                val confetti = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.confetti)
                if (confetti != null) {
                    missingId = R.id.continueButton
                    val continueButton = ViewBindings.findChildViewById<MultiButton>(view, R.id.continueButton)
                    if (continueButton != null) {
                        missingId = R.id.guideline
                        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline) != null) {
                            missingId = R.id.linearLayout3
                            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayout3) != null) {
                                missingId = R.id.skipButton
                                val skipButton = ViewBindings.findChildViewById<MultiButton>(view, R.id.skipButton)
                                if (skipButton != null) {
                                    missingId = R.id.talveRaActivatedDescription
                                    if (ViewBindings.findChildViewById<NightmodeTextView>(
                                            view,
                                            R.id.talveRaActivatedDescription,
                                        ) != null
                                    ) {
                                        // This return is reached only when every nested check
                                        // above has found its view.
                                        return TwoButtonBinding(root, confetti, continueButton, skipButton)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the title is absent, missingId is still R.id.activateTalveRaTitle and
        // the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? TalveRaActivateActivity)?.apply {
            // Hides the close icon only when the host is TalveRaActivateActivity; other hosts
            // are left untouched.
            findViewById<NightmodeImageView>(R.id.closeIcon).visibility = View.GONE
        }

        // Activation is recorded as true each time this view is created.
        PreferenceKeys.talveRaActivated.putBoolean(view.context, true)

        // Creating the confetti emitter is deferred until runWhenLaidOut fires for the container.
        binding?.contentLayout?.let { confetti ->
            confetti.runWhenLaidOut { confetti.createConfettiEmitter().animate() }
        }

        binding?.firstButton?.setOnClickListener(ClickHandler(this, 1))

        // Kind 0 of TalveRaActionClickListener saves an empty vehicle profile, starts the fleet
        // client update, opens the main activity and finishes this one.
        binding?.secondButton?.setOnClickListener(TalveRaActionClickListener(this, 0))
    }
}
