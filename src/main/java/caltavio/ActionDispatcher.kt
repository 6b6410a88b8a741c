/*
 * Routes one callback type to several unrelated receivers. The kind value, fixed at construction,
 * picks how target and the argument are cast and which call is made, so each instance serves one
 * purpose. A cast that does not match the kind throws ClassCastException. The location kinds hand
 * their work to a coroutine and return at once, kind 3 returns the receiver's own result, and the
 * other kinds update state and return Unit.
 */
package caltavio

import activities.NorsavexHistoryViewModel
import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope
import app.dash.DashViewModel
import app.dash.ToggleAutostartAction
import app.roadinfo.RoadInfoService
import app.ui.ActionDialog
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.models.eventbuses.RouteEvent
import nl.talririx.fmcore.service.lookahead.EventsAheadService
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.MainViewModel

// Callback shared by several call sites; kind selects the action performed on target.
class ActionDispatcher(val target: Any, val kind: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                val target = target as ValidateCaltaVioTask
                val location = p1 as Location
                // Launched on Dispatchers.Default so the caller does not wait while the task
                // processes the location.
                CoroutineLauncher.launch(Dispatchers.Default) { target.onUserLocation(location) }
                return Unit
            }
            1 -> {
                val target = target as NorsavexHistoryViewModel
                target.setLoading(p1 as Boolean)
                return Unit
            }
            2 -> {
                val target = target as RoadInfoService
                val location = p1 as Location
                CoroutineLauncher.launch(Dispatchers.Default) { target.onUserLocation(location) }
                return Unit
            }
            3 -> {
                val target = target as EventsAheadService
                val geohash = p1 as GeoHash
                // The only branch whose return value comes from the receiver instead of being
                // Unit.
                return target.onGeoHashChanged(geohash)
            }
            4 -> {
                val dialog = p1 as ActionDialog
                val activity = target as MainActivity
                // The popup flag is cleared before the dialog is dismissed, so the view model no
                // longer asks for the dialog.
                activity.mainViewModel.deviceSystemPreferencesPopup.value = false
                dialog.dismiss()
                return Unit
            }
            5 -> {
                val viewModel = target as MainViewModel
                val event = p1 as RouteEvent

                val route = viewModel.talririxRoute.value
                val routeLiveData = viewModel.talririxRoute
                // Both route and routeLiveData.value still hold the route from before this event,
                // so each branch compares the old route with the new one. None to some sets
                // Route2, some to none sets Idle and clears the page, and one route to a different
                // one sets Route2 again. An unchanged route leaves the screen size as it is.
                if (route == null && event.talririxRoute != null) {
                    viewModel.setScreenSize(MainViewModel.ScreenSize.Route2)
                } else if (routeLiveData.value != null && event.talririxRoute == null) {
                    viewModel.setScreenSize(MainViewModel.ScreenSize.Idle)
                    viewModel.currentPage.postValue(null)
                } else if (routeLiveData.value != null && routeLiveData.value != event.talririxRoute) {
                    viewModel.setScreenSize(MainViewModel.ScreenSize.Route2)
                }
                routeLiveData.postValue(event.talririxRoute)
                viewModel.onRouteUpdated()
                // 7: the destination is reached; the main screen shows its destination-reached dialog
                if (event.routeState == 7) viewModel.showDestinationReachedDialog.value = true
                return Unit
            }
            6 -> {
                val dashViewModel = target as DashViewModel
                // ToggleAutostartAction is passed as the coroutine body, so it runs in
                // viewModelScope and is cancelled along with that scope.
                dashViewModel.viewModelScope.launch(block = ToggleAutostartAction(dashViewModel, null))
                return Unit
            }

            else -> {
                // Any kind not listed above, including negative values, stores the argument as the
                // new size in the MutableState.
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<IntSize>).value = p1 as IntSize
                return Unit
            }
        }
    }
}
