/*
 * Dispatches one-argument callbacks by kind: kinds 0 to 4 store terms acceptance, redraw a
 * spinner, post a SettingChanged event, filter a LiveData list or hand a parking update to a view
 * model, and any other kind draws or clears the route on a MapFragment. Target and argument are
 * cast per kind, so a mismatched pair throws, and every path returns Unit.
 */
package app.callbacks5

import androidx.lifecycle.MediatorLiveData
import app.features.shared.Activate4411ViewModel
import app.map2.MapFragment
import app.route2.TalririxRoute
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.parking.domain.bus.Parking4411Update
import nl.talririx.views.nightmode.NightmodeSpinner
import settings.advanced.ExtraSettingsViewModel
import smiley.SmileyViewModel

@Suppress("UNCHECKED_CAST")
class RouteOverlayCallback(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val terms = p1 as Boolean
                val viewModel = target as Activate4411ViewModel
                viewModel.termsAcceptedFlow.value = terms
            }
            1 -> {
                (target as NightmodeSpinner).postInvalidate()
            }
            2 -> {
                val viewModel = target as ExtraSettingsViewModel
                val uiState = viewModel._uiState
                // copy keeps every other UI state field and replaces only event.
                uiState.value = uiState.value.copy(event = ExtraSettingsViewModel.UiEvent.SettingChanged)
            }
            3 -> {
                val uniqueCats = p1 as Set<Any?>
                val liveData = target as MediatorLiveData<List<Pair<Any?, Any?>>>
                val values = liveData.value ?: emptyList()
                // Pairs whose second value is in the set are kept; a null current value filters an
                // empty list, giving an empty list.
                liveData.value = values.filter { it.second in uniqueCats }.toList()
            }
            4 -> {
                val parkingUpdate = p1 as Parking4411Update
                val viewModel = target as SmileyViewModel
                viewModel.parkingUpdate = parkingUpdate
                // The update is stored on the view model before updateParkingState is called.
                viewModel.updateParkingState()
            }
            else -> {
                val currentRoute = p1 as TalririxRoute?
                val previousDrawables = MapFragment.pinDrawables
                val mapHandler = target as MapFragment
                // No route preview changes while navigating
                when (mapHandler.mainViewModel.screenState.value) {
                    MainViewModel.ScreenSize.Route2 -> return Unit
                    else -> {}
                }
                // A null route clears the drawn route, removes the overview overlays by their ids
                // and toggles the route overview.
                if (currentRoute == null) { mapHandler.mapController.clearRoute(); mapHandler.routeLayer.removeOverlays(mapHandler.overviewLayerIds); mapHandler.toggleRouteOverview() }
                else {
                    // A route without a nativeRoute is ignored and nothing is drawn.
                    val route = currentRoute.route.nativeRoute ?: return Unit
                    if (mapHandler.mapController.firstLaunch) {
                        // The flag is cleared before followUser, so only the first drawn route
                        // starts following the user.
                        mapHandler.mapController.firstLaunch = false
                        mapHandler.mapController.followUser()
                    }
                    mapHandler.mapController.drawRoute(route)
                }
            }
        }
        return Unit
    }
}
