/*
 * One click listener shared by several screens: kind selects the action, and target is cast to the
 * fragment or sheet it acts on. The actions open the start-location search, leave trip activation
 * for onboarding, report a speed cam, clear the map target, or run a bottom sheet's primary
 * choice.
 */
package app.talvera.ui

import android.content.Intent
import android.view.View
import app.confirmation.ChoiceBottomSheet
import app.map2.MapFragment
import nl.talririx.controllers.fragments.report.ReportSpeedcamFragment
import nl.talririx.features.talvera.activation.TalveRaActivatedFragment
import nl.talririx.features.talvera.onboarding.TalveRaOnBoardingActivity
import nl.talririx.fmcore.data.model.StringParam
import text.Analytics

class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = DestinationBottomSheet()
                val fragment = target as ManualTripDialog
                dialog.show(fragment.childFragmentManager, "StartLocationSearch")
                // The callback only has to be in place before the user picks a destination, which
                // is when the sheet calls it.
                dialog.onDestinationSelected = { fragment.onStartLocationSelected(it) }
            }

            1 -> {
                val context = view.context
                Analytics.logEvent(context, "trip_logging_add_vehicle", StringParam("skipped", "false"))
                val fragment = target as TalveRaActivatedFragment
                fragment.viewModel.saveEmptyVehicleProfile()
                // The empty vehicle profile is saved before onboarding opens; the current activity
                // is then finished only if the fragment is still attached to one.
                fragment.startActivity(Intent(fragment.requireContext(), TalveRaOnBoardingActivity::class.java))
                fragment.activity?.finish()
            }

            2 -> (target as ReportSpeedcamFragment).onReportClicked()
            3 -> {
                val mapFragment = target as MapFragment
                mapFragment.mapViewModel.selectTarget(null)
                mapFragment.mapController.clearTarget()
            }

            else -> {
                val sheet = target as ChoiceBottomSheet
                sheet.dismiss()
                sheet.onPrimaryClick.invoke()
            }
        }
    }
}
