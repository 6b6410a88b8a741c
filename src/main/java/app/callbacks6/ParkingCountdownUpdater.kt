package app.callbacks6

import app.binding.RelativeTextBinding
import nl.talririx.R
import nl.talririx.views.Parking4411DashboardView

/**
 * Receives (hours, minutes, seconds), shows them as a countdown and sets the active-parking label.
 */
class ParkingCountdownUpdater(
    private val binding: RelativeTextBinding,
    private val dashboardView: Parking4411DashboardView,
) : (String, String, String) -> Unit {
    override fun invoke(hours: String, minutes: String, seconds: String) {
        // Fields are joined as given, with a leading space and no padding: ("1", "05", "09") shows
        // " 1:05:09".
        val countdown = " ${hours}:${minutes}:$seconds"
        binding.footerText.setText(countdown)

        val prefix = dashboardView.context.getString(R.string.parking_action_active_common)
        binding.subtitleText.setText("$prefix:")
    }
}
