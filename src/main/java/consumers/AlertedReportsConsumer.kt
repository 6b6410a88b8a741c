package consumers

import androidx.navigation.fragment.NavHostFragment
import app.callback.ValueHandler
import list.ListItemInfo
import nl.talririx.R
import nl.talririx.features.parking.models.listitems.ParkingBottomsheetLicensePlateListItem
import nl.talririx.features.parking.models.listitems.ParkingBottomsheetPaymentListItem
import nl.talririx.features.parking.views.fragments.ParkingZoneLicensePlateBottomSheetFragment
import nl.talririx.fmcore.models.eventbuses.RouteEvent
import nl.talririx.views.SmileyView
import nl.talririx.views.RouteView
import nl.talririx.fmcore.models.enums.RouteStates

/**
 * Handlers R8 merged into one class; [kind] picks the body.
 * Kind 12: the dashboard smiley's handler of the route bus (SmileyView subscribes with it):
 * records whether the event carries a route and refreshes the smiley text, which names the route
 * or the road accordingly.
 * Kind 10: the route view's handler of the route bus: a route being loaded shows the loader, a
 * stopped or reached route the inactive state, any other event its route.
 * Kind 2: taps on the parking zone sheet's rows (the sheet's list listener): the payment hint opens
 * the payment screen; the plate row, while no session runs, opens the plate overview, where a plate
 * is chosen or added.
 */
class AlertedReportsConsumer(private val target: Any, private val kind: Int) : (RouteEvent) -> Unit, ValueHandler<ListItemInfo> {
    override fun invoke(event: RouteEvent) {
        when (kind) {
            12 -> {
                route.RouteState.hasRoute = event.talririxRoute != null
                (target as SmileyView).updateSmileyText()
            }
            10 -> {
                val state = event.routeState
                val ended = state == RouteStates.STOPPED || state == RouteStates.STOPPED_NOT_LOADED || state == RouteStates.REACHED
                (target as RouteView).showRoute(if (ended) null else event.talririxRoute, state == RouteStates.STARTED_NOT_LOADED)
            }
        }
    }

    override fun handle(item: ListItemInfo) {
        when (kind) {
            2 -> {
                val navController = NavHostFragment.findNavController(target as ParkingZoneLicensePlateBottomSheetFragment)
                when {
                    item is ParkingBottomsheetPaymentListItem -> navController.navigate(R.id.parkingPaymentFragment)
                    item is ParkingBottomsheetLicensePlateListItem && !item.hasActiveParkingSession ->
                        navController.navigate(R.id.parkingLicensePlatesOverviewFragment)
                }
            }
        }
    }
}
