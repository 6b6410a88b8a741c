/*
 * Routes one click handler to one of several screens, choosing the action by the integer id fixed
 * at construction and casting the target to the type that id expects.
 */
package app.drararex.main

import android.content.Intent
import android.net.Uri
import android.view.View
import app.trip.edit.TripDetailFragment
import nl.talririx.R
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingStartFragment
import nl.talririx.features.talvera.main.AddTripDetailsActivity
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.triphistory.domain.model.FMTrip

class SupportClickListener(val targetclass: Any, val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // A mismatched id and target throws ClassCastException on click, and any id above 2 is
        // treated as a NightmodeTextView.
        when (id) {
            0 -> onClick(targetclass as AddTripDetailsActivity)
            1 -> onClick(targetclass as TripDetailFragment, FMTrip.Type.PRIVATE)
            2 -> onClick(targetclass as TalririxDevicePairingStartFragment)
            else -> onClick(targetclass as NightmodeTextView)
        }
    }

    private fun onClick(act: AddTripDetailsActivity) {
        act.closeApp()
    }

    private fun onClick(receiver: TripDetailFragment, selected: FMTrip.Type) {
        receiver.onTypeSelected(selected)
    }

    private fun onClick(parent: TalririxDevicePairingStartFragment) {
        // If the fragment has no activity, the click does nothing.
        parent.activity?.finish()
    }

    private fun onClick(receiver: NightmodeTextView) {
        val context = receiver.context
        val url = receiver.context.getString(R.string.url_fm_one_support)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(String.format(url)))
        // This flag is needed when the view's context is not an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
