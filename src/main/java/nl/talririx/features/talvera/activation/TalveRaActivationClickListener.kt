/*
 * Handles close and back clicks for several screens according to kind. Kind 0 finishes the
 * activation activity, and kind 1 forwards to the max-speed report fragment. Any other kind acts
 * as the back arrow of the privacy dialog, where the dialog's current step decides what happens.
 */
package nl.talririx.features.talvera.activation

import analytics.AnalyticsTracker.trackEvent as analyticsEvent
import android.view.View
import nl.talririx.controllers.fragments.report.ReportMaxSpeedFragment
import nl.talririx.fmcore.data.model.StringParam
import app.listeners.ImproveFmDialog as PrivacyWhatsNewDialog
import improvefm.ImproveFmViewModel as PrivacyWhatsNewViewModel

/**
 * Click listener shared by several screens; [kind] selects how [owner] handles the click.
 */
class TalveRaActivationClickListener(
    private val owner: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (owner as TalveRaActivateActivity).finish()
            1 -> (owner as ReportMaxSpeedFragment).onButtonClicked()
            else -> {
                // The cast throws ClassCastException if owner is not this dialog type.
                val dialog = owner as PrivacyWhatsNewDialog
                // On the first step the dialog closes, and on the extra-information step it
                // returns to the first step. Each case logs which screen the back arrow was
                // pressed on, and any other value does nothing and logs no event.
                when (dialog.viewModel.model.value) {
                    PrivacyWhatsNewViewModel.Step.DEFAULT -> {
                        dialog.dismiss()
                        analyticsEvent(
                            view.context,
                            "privacy_whatsnew",
                            StringParam("screen", "screen one"),
                            StringParam("action", "back arrow"),
                        )
                    }
                    PrivacyWhatsNewViewModel.Step.EXTRA_INFORMATION -> {
                        // Go back from the extra information to the first screen
                        dialog.viewModel.select(PrivacyWhatsNewViewModel.Step.DEFAULT)
                        analyticsEvent(
                            view.context,
                            "privacy_whatsnew",
                            StringParam("screen", "screen two"),
                            StringParam("action", "back arrow"),
                        )
                    }
                }
            }
        }
    }
}
