/*
 * Runs a no-argument action chosen by id, casting the single receiver to whatever that branch
 * needs. Most branches perform a side effect and return Unit. Branches 5 and 7 and the else branch
 * return a newly built or looked-up object instead, so callers of those ids use the lambda as a
 * factory. Branch 0 links to ActionCallback2, passing it as the function that opens the custom
 * tab.
 */
package norsavex

import android.content.Context
import android.net.Uri
import app.dialogs5.ConfirmationDialogViewModel
import app.dispatch3.MapOverlayManager
import app.fleet.FleetCompanies
import app.flow.combine.AppTopContentViewModel
import app.map.incidents.TestMeisterViewModel
import app.map2.MapFragment
import app.notification.CustomTabsHelper
import app.parking.notification.ParkingNotificationManager
import app.util.getStringRes
import nl.talririx.R
import nl.talririx.features.talvera.activation.TalveRaActivateViewPagerFragment
import nl.talririx.features.talvera.main.trips.tripDetail.TalveRaTripDetailFragment
import nl.talririx.fmcore.data.model.reports.IncidentType

// Runs one of several actions, selected by [id].
class FragmentActionLambda(
    private val receiver: Any?,
    private val id: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val context = receiver as Context
                // The FAQ address comes from a string resource resolved with the receiver context.
                val url = Uri.parse(getStringRes(R.string.url_norsavex_faq, context))
                // ActionCallback2 with id 0 gets the same context and URL, so once a session
                // (possibly null) is available, the tab opens this exact address.
                CustomTabsHelper.launchOrFallback(context, url, ActionCallback2(0, context, url), null)
                return Unit
            }
            1 -> {
                (receiver as TalveRaTripDetailFragment).tripDetailViewModel.refreshTrips()
                return Unit
            }
            2 -> {
                (receiver as TalveRaActivateViewPagerFragment).stopAutoScroll()
                return Unit
            }
            3 -> {
                (receiver as TestMeisterViewModel).sendIncidentTest(type = IncidentType.ROAD_CLOSURE)
                return Unit
            }
            4 -> {
                (receiver as ConfirmationDialogViewModel.ConfirmationDialogContent).confirmationCallback?.invoke()
                return Unit
            }
            5 -> {
                val fragment = receiver as MapFragment
                // Pins whose drawable fails to load, or all pins when the fragment has no context,
                // are dropped by mapNotNull, so the list can be shorter than pinDrawables.
                val overlays = ArrayList(MapFragment.pinDrawables.mapNotNull { pair ->
                    val context = fragment.context
                    context?.getDrawable(pair.second)?.let { drawable -> pair.first to drawable }
                })
                // Unlike the mapping above, requireContext throws if the fragment is not attached,
                // so this branch needs an attached fragment.
                val mapStrokeColorDefault = fragment.requireContext().getColor(R.color.fmx_orange)
                val mapStrokeColorAlert = fragment.requireContext().getColor(R.color.polygon_warning_border)
                val mapFillColorAlert = fragment.requireContext().getColor(R.color.polygon_warning_fill)
                return MapOverlayManager(overlays, mapStrokeColorDefault, mapStrokeColorAlert, mapFillColorAlert, 0)
            }
            6 -> {
                (receiver as Function0<*>).invoke()
                return Unit
            }
            7 -> {
                // The manager is obtained for the context held by the view model.
                return ParkingNotificationManager.getInstance((receiver as AppTopContentViewModel).context)
            }
            else -> {
                // Any id outside 0 to 7 returns a fresh FleetCompanies.
                val fleetCompanies = FleetCompanies()
                FleetCompanies.FleetCompanyInsertAdapter()
                return fleetCompanies
            }
        }
    }
}
