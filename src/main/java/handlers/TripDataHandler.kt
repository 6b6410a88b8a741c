package handlers

import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import app.util.navigateSafelyWithDirections
import nl.talririx.R
import nl.talririx.features.talvera.main.TalveRaMainActivity
import nl.talririx.triphistory.domain.model.FMTrip

/**
 * The trip-logging screen's trip observer; [kind] 1: a trip that is set opens its details (the body
 * app.callbacks5.RouteCalloutCallback kind 1 holds too; that class is left out of the build).
 */
class TripDataHandler(private val activity: TalveRaMainActivity, private val kind: Int) : Observer<FMTrip?> {
    override fun onChanged(value: FMTrip?) {
        if (kind == 1 && value != null) {
            activity.navController.navigateSafelyWithDirections(
                ActionOnlyNavDirections(R.id.action_talveRaMainFragment_to_talveRaTripDetailFragment)
            )
        }
    }
}
