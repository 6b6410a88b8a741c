/*
 * Handles a one-argument callback whose branch is picked by the integer action. The branches set
 * an accessibility label, navigate from a settings list, apply night mode, switch a trip-detail
 * mode, fit a car screen's camera, refresh link texts on resume, redraw a route trace or forward a
 * navigation direction. owner and p1 are cast inside each branch, so every action must be paired
 * with matching types. Every branch ends by returning Unit.
 */
package app.callbacks2

import android.os.SystemClock
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.car.screens.RoutePreviewScreen
import app.routing.NavigationDirection
import app.map.incidents.IncidentCategory
import app.map2.MapFragment
import app.util.safeNavigate
import location.LocationUtil
import nl.talririx.R
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.features.talvera.main.TalveRaMainFragment
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection
import nl.talririx.models.enums.TalveRaSettingType
import nl.talririx.views.nightmode.NightmodeTabLayout
import settings.general.NavigationViewModel
import quaradex.TripDetailViewModel

/** Callback whose behaviour on [owner] is selected by [action]. */
class MultiActionHandler(val owner: Any?, val action: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (action) {
            // The label is the prefix followed by the enum name, so category X gives
            // category_title_X.
            0 -> (p1 as SemanticsPropertyReceiver).contentDescription = "category_title_" + (owner as IncidentCategory).name
            // NONE and a null type fall through without navigating.
            1 -> when (p1 as TalveRaSettingType?) {
                // Each of the four setting types maps to its own navigation action id, and owner
                // must be a TalveRaMainFragment for all of them.
                TalveRaSettingType.VEHICLE -> (owner as TalveRaMainFragment).findNavController()
                    .safeNavigate(ActionOnlyNavDirections(R.id.action_talveRaMainFragment_to_talveRaVehicleSettingsFragment))
                TalveRaSettingType.PRIVACY -> (owner as TalveRaMainFragment).findNavController()
                    .safeNavigate(ActionOnlyNavDirections(R.id.action_talveRaMainFragment_to_talveRaPrivacySettingsFragment))
                TalveRaSettingType.NOTIFICATION -> (owner as TalveRaMainFragment).findNavController()
                    .safeNavigate(ActionOnlyNavDirections(R.id.action_talveRaMainFragment_to_talveRaNotificationSettingsFragment))
                TalveRaSettingType.DEFAULT_TRIP_PURPOSE -> (owner as TalveRaMainFragment).findNavController()
                    .safeNavigate(ActionOnlyNavDirections(R.id.action_talveRaMainFragment_to_talveRaPurpose))
                TalveRaSettingType.NONE -> {
                }
                null -> {
                }
            }
            2 -> (owner as NightmodeTabLayout).applyNightmode(p1 as Boolean)
            3 -> {
                // An empty selection list gives NORMAL and a list with any entries gives
                // SELECTING, so one selected item switches the mode.
                val mode = if ((p1 as List<*>).isEmpty()) TripDetailViewModel.Mode.NORMAL else TripDetailViewModel.Mode.SELECTING
                val data = owner as MediatorLiveData<TripDetailViewModel.Mode>
                // The mode is posted only when it differs from the current value, so observers are
                // not notified for repeated lists of the same kind; postValue allows the call off
                // the main thread.
                if (data.value != mode) {
                    data.postValue(mode)
                }
            }
            4 -> (owner as RoutePreviewScreen).fitCameraToRoutes()
            // Only ON_RESUME recomputes the calendar and contact texts, and every other lifecycle
            // event is ignored.
            5 -> when (p1 as Lifecycle.Event) {
                Lifecycle.Event.ON_RESUME -> {
                    val viewModel = owner as NavigationViewModel
                    viewModel.calendarLinkState.value = viewModel.calendarLinkStateText()
                    viewModel.contactLinkText.value = viewModel.contactLinkText()
                }
                else -> {
                }
            }
            6 -> {
                // A null direction skips the trace refresh.
                val direction = p1 as MapLibreNavigationDirection?
                if (direction != null) {
                    val fragment = owner as MapFragment
                    // Refresh the drawn trace at most once every five seconds
                    if (fragment.routeOverviewShown && SystemClock.elapsedRealtime() - fragment.lastRouteId >= 5000L) {
                        val mapController = fragment.mapController
                        // With no current route or no remaining path, the trace is set to null.
                        mapController.setTrace(fragment.mainViewModel.currentRoute.value?.remainingGpsPath?.let { LocationUtil.toMapLibreLatLngList(it) })
                        // The timestamp is taken after the trace is set, and the next five-second
                        // window starts from it.
                        fragment.lastRouteId = SystemClock.elapsedRealtime()
                    }
                }
            }
            else -> (owner as HUDActivity).viewModel.onNewDirection(p1 as NavigationDirection<*, *, *>?)
        }
        return Unit
    }
}
