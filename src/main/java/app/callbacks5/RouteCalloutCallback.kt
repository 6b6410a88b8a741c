/*
 * Routes one-argument callbacks to many unrelated screens: the constructor's kind picks a branch,
 * and that branch casts target and the argument to the types it expects, so each kind must be
 * paired with a matching target or the cast throws. Kinds 0 to 9 push a value into a view model or
 * LiveData, refresh a view, mark a fragment checked, forward a string or open a date picker. Any
 * other kind handles a change of selected route on a MapFragment: with a route it hides the
 * Showable overlays and draws one duration callout pin per alternative, with null it clears route
 * report markers and shows those overlays again.
 */
package app.callbacks5

import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewbinding.ViewBindings
import app.util.navigateSafelyWithDirections
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import nl.talririx.R
import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment
import nl.talririx.features.talvera.activation.TalveRaAcceptPrivacyPolicyFragment
import nl.talririx.features.talvera.main.TalveRaMainActivity
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import nl.talririx.fmcore.models.eventbuses.RouteEvent
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.views.nightmode.NightmodeSpeechCommandsButton
import app.features.shared.Activate4411ViewModel
import app.pribetra.ui.PribeTraDismissListener
import app.adapters.FeatureDispatch
import app.cits3.CitsServiceImpl
import app.dispatch3.BaseReportMapOverlay
import app.dispatch3.MapOverlayManager
import app.dispatch3.Showable
import app.callbacks4.RouteReportOverlayManager
import app.callbacks7.QueryCallback
import app.core.ClosestPointComparator
import app.core.DurationFormatter
import app.core.DurationStyle
import app.coroutines.CoroutineLauncher
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import com.google.maps.android.ui.IconGenerator
import app.map2.ByKeyComparator
import app.map2.MapFragment
import app.route2.TalririxRoute
import app.ui2.CalloutSide
import app.util.distanceBetween
import settings.advanced.ExtraSettingsViewModel
import smiley.SmileyState
import smiley.SmileyViewModel
import kotlinx.coroutines.runBlocking

@Suppress("UNCHECKED_CAST")
class RouteCalloutCallback(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Results are delivered only through side effects on the target; every path, including the
     * early returns, gives back Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 must be a non-null String for this kind; a null argument makes the cast
                // throw.
                val phoneNumber = p1 as String
                val viewModel = target as Activate4411ViewModel
                viewModel.phoneNumberFlow.value = phoneNumber
            }
            1 -> {
                val trip = p1 as FMTrip?
                val fragment = target as TalveRaMainActivity
                // Only a non-null trip triggers navigation to the trip detail destination; the
                // trip itself is not passed along, and a null trip does nothing.
                if (trip != null) { fragment.navController.navigateSafelyWithDirections(ActionOnlyNavDirections(R.id.action_talveRaMainFragment_to_talveRaTripDetailFragment)) }
                else Unit
            }
            2 -> {
                val t = target as NightmodeSpeechCommandsButton
                // The button's own current speechCommandsState is re-applied, so p1 is not used
                // for this kind.
                val state = t.speechCommandsState
                t.showState(state)
            }
            3 -> {
                val answer = p1 as Boolean
                val viewModel = target as ExtraSettingsViewModel
                // runBlocking holds this thread until the switch value is stored, so updateUIState
                // reads the new value before the CITS service restarts on Main.
                val coroutine: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { viewModel.featureFlags.enabledSensorDataCollection.save(answer) }
                runBlocking(block = coroutine)
                viewModel.updateUIState()
                val service = CitsServiceImpl.getInstance(viewModel.application)
                CoroutineLauncher.launch(Dispatchers.Main) { service.restart() }
            }
            4 -> {
                val trips = p1 as Set<*>
                // An empty set posts false and any non-empty set posts true, e.g. a set of two
                // trips gives true.
                val toDelete = trips.isNotEmpty()
                (target as MediatorLiveData<Boolean>).setValue(toDelete)
            }
            5 -> {
                // A null constraints value ends the call before any picker is built.
                val constraints = p1 as CalendarConstraints?
                if (constraints == null) return Unit
                val historyListFragment = target as PribeTraListFragment
                val activity = historyListFragment.activity
                // No picker is shown while the fragment has no activity, since the dialog needs
                // its supportFragmentManager.
                if (activity != null) {
                    val datePicker = MaterialDatePicker.Builder.datePicker()
                    datePicker.setCalendarConstraints(constraints)
                    // The picker opens on the currently selected date in milliseconds, or with no
                    // preselection when selectedDate holds null.
                    val defaultTime = historyListFragment.viewModel.selectedDate.value?.time
                    datePicker.setSelection(defaultTime)
                    val dateSelector = datePicker.build()
                    val listener = FeatureDispatch(historyListFragment, 1)
                    // A positive click forwards the chosen selection to FeatureDispatch kind 1 on
                    // the same fragment.
                    dateSelector.addOnPositiveButtonClickListener { selection -> listener.invoke(selection) }
                    val dissmissListener = PribeTraDismissListener(historyListFragment)
                    dateSelector.addOnDismissListener(dissmissListener)
                    // The dialog's own toString is used as its fragment tag.
                    dateSelector.show(activity.supportFragmentManager, dateSelector.toString())
                }
            }
            6 -> {
                val e = p1 as RouteEvent
                when (e.routeState) {
                    // Only routeState 3 triggers requestUpdate; every other state is ignored.
                    3 -> { (target as BaseReportMapOverlay<*>).requestUpdate() }
                }
            }
            7 -> {
                val config = p1 as BaseVehicleProfile?
                (target as TalveRaAcceptPrivacyPolicyFragment).checked = true
            }
            8 -> {
                val waving = p1 as Boolean?
                val viewModel = target as SmileyViewModel
                // Whatever p1 holds, hasWaved is reset to false and the smiley returns to its
                // DEFAULT state.
                viewModel.hasWaved = false
                viewModel.setState(SmileyState.DEFAULT)
            }
            9 -> {
                val text = p1 as String
                (target as Function1<String, Any?>).invoke(text)
            }
            else -> {
                // A non-null route means a selection and rebuilds the callout pins; null restores
                // the overlays hidden for a selection and clears report markers.
                val selectedRoute = p1 as TalririxRoute?
                val previousDrawables = MapFragment.pinDrawables
                val mapHandler = target as MapFragment
                val routes = (mapHandler.mainViewModel.routeAlternatives.value as MainViewModel.RouteAlternatives?)?.routes
                // onRoutesChanged receives the current alternatives before pins are rebuilt,
                // whether or not a route is selected.
                mapHandler.onRoutesChanged(routes)
                val value = mapHandler.pinLayerLazy
                if (selectedRoute != null) {
                    // pinLayerLazy is a Lazy, so its first access here builds the
                    // RouteReportOverlayManager.
                    val routeReportOverlay = value.value as RouteReportOverlayManager
                    routeReportOverlay.setCurrentRoute(selectedRoute)
                    // Every Showable overlay is hidden while a route is selected; the null-route
                    // branch shows them again.
                    val hiddenOverlays = mapHandler.mapController.overlayManager.activeOverlays.filterIsInstance<Showable>()
                    for (overlay in hiddenOverlays) {
                        overlay.hide()
                    }
                    // Without alternatives or an attached context the call stops after hiding
                    // overlays, leaving the previous pins in place.
                    val routeOptions = (mapHandler.mainViewModel.routeAlternatives.value as MainViewModel.RouteAlternatives?)?.routes ?: return Unit
                    val context = mapHandler.context ?: return Unit
                    val pinLayer = mapHandler.routeLayer
                    val routeLayerIds = mapHandler.overviewLayerIds
                    // A copy of the ids is passed because routeLayerIds is cleared on the next
                    // line and refilled with the new pin ids at the end.
                    pinLayer.removeOverlays(ArrayList(routeLayerIds))
                    routeLayerIds.clear()
                    // The alternative that sorts first under ByKeyComparator is the one labelled
                    // with route_property_fastest; an empty list gives null and no label.
                    val defaultRoute = routeOptions.sortedWith(ByKeyComparator<TalririxRoute>()).firstOrNull()
                    mapHandler.pinLocations.clear()
                    val addPinOverlays = ArrayList<MapOverlayManager.PinOverlay>()
                    for ((i, route) in routeOptions.withIndex()) {
                        val isSelected = route == selectedRoute
                        val routeProperties = if (route == defaultRoute) mapHandler.getString(R.string.route_property_fastest) else null
                        // Pins spread by index: with three alternatives the factors are 1/4, 2/4
                        // and 3/4 for i = 0, 1 and 2.
                        val distanceMultiplier = (i + 1) / (routeOptions.size + 1f)
                        val routePinPos = route.route.gpsPath
                        // Each pin sits at its own fraction of the route length, so callouts do not overlap
                        val point1 = if (routePinPos.isEmpty()) null else {
                            // The target is the straight-line distance between the path's first
                            // and last points times the factor, e.g. 8 km apart with factor 0.5
                            // gives 4 km; the point ClosestPointComparator ranks first becomes the
                            // pin position.
                            val dist = distanceBetween(routePinPos.first(), routePinPos.last()) * distanceMultiplier
                            routePinPos.sortedWith(ClosestPointComparator<Any>(routePinPos, dist)).first()
                        }
                        // A route with an empty gpsPath gets no pin and no entry in pinLocations.
                        if (point1 == null) continue
                        // The side is fixed at Left, so the when below always resolves to the
                        // pointing-right background.
                        val gravity = CalloutSide.Left
                        val inflater = LayoutInflater.from(context)
                        val layout = inflater.inflate(R.layout.view_route_callout, null, false)
                        val rootView = layout as LinearLayout
                        // id records which required child was missing: it starts at pin_text and
                        // moves on as each lookup succeeds, feeding the exception message below.
                        var id = R.id.pin_text
                        val textView = ViewBindings.findChildViewById<TextView>(layout, R.id.pin_text)
                        if (textView != null) {
                            val textView2 = ViewBindings.findChildViewById<TextView>(layout, R.id.pin_text_description)
                            if (textView2 != null) {
                                val textView3 = ViewBindings.findChildViewById<TextView>(layout, R.id.pin_text_selected)
                                if (textView3 != null) {
                                    val drawable = when (gravity) {
                                        CalloutSide.Top -> ContextCompat.getDrawable(context, R.drawable.bg_route_callout_pointing_down)
                                        CalloutSide.Right -> ContextCompat.getDrawable(context, R.drawable.bg_route_callout_pointing_left)
                                        CalloutSide.Bottom -> ContextCompat.getDrawable(context, R.drawable.bg_route_callout_pointing_up)
                                        CalloutSide.Left -> ContextCompat.getDrawable(context, R.drawable.bg_route_callout_pointing_right)
                                    }
                                    rootView.background = drawable
                                    val condition = DarkThemeFlow.darkThemeFlow.value
                                    // The tint depends on theme and selection: dark or light
                                    // colors from DarkThemeFlow, the brand surface for the
                                    // selected route and the lower default surface for the others.
                                    rootView.background.setColorFilter(ContextCompat.getColor(context, if (condition) (if (!isSelected) R.color.surface_default_lower_dark else R.color.surface_brand_dark) else (if (!isSelected) R.color.surface_default_lower_light else R.color.surface_brand_light)), PorterDuff.Mode.SRC_ATOP)
                                    // pin_text and pin_text_selected are exclusive: unselected
                                    // pins show the first, the selected pin the second, both with
                                    // the same minute value.
                                    textView.visibility = if (!isSelected) View.VISIBLE else View.GONE
                                    val durationType = DurationStyle.DEFAULT
                                    val host = context as FragmentContextWrapper
                                    // Remaining time in whole minutes, rounded up
                                    val params = route.remainingSeconds
                                    // For 125 seconds rest is 5 and minutes becomes 2 + 1 = 3; 120
                                    // seconds stays at 2.
                                    val rest = params % 60L
                                    var minutes = (params - rest) / 60L
                                    if (rest > 0L) {
                                        minutes += 1L
                                    }
                                    textView.text = DurationFormatter.formatDuration(minutes.toInt(), host, durationType)
                                    textView3.visibility = if (isSelected) View.VISIBLE else View.GONE
                                    val params2 = route.remainingSeconds
                                    val rest2 = params2 % 60L
                                    var minutes2 = (params2 - rest2) / 60L
                                    if (rest2 > 0L) {
                                        minutes2 += 1L
                                    }
                                    textView3.text = DurationFormatter.formatDuration(minutes2.toInt(), host, durationType)
                                    // Only the default route shows the description line; the
                                    // others get an empty, hidden text.
                                    textView2.visibility = if (routeProperties != null) View.VISIBLE else View.GONE
                                    val it = routeProperties
                                    textView2.text = if (it != null) it else ""
                                    val renderer = IconGenerator(context)
                                    // The generator's own background is removed so the bitmap
                                    // carries only the callout drawable set above.
                                    renderer.setBackground(null)
                                    renderer.setContentView(rootView)
                                    val image = renderer.makeIcon()
                                    val pinDrawable = BitmapDrawable(context.resources, image)
                                    // The name joins truncated minutes and the index with no
                                    // separator, e.g. 125 seconds at i = 1 gives balloon-21.
                                    val imageName = "balloon-" + TimeUnit.SECONDS.toMinutes(route.remainingSeconds) + i
                                    mapHandler.routeLayer.addImage(imageName, pinDrawable)
                                    val overlayLayer = mapHandler.routeLayer
                                    // The post-increment gives this pin the current nextOverlayId
                                    // and advances the counter; taps are handled by QueryCallback
                                    // kind 4 with this route.
                                    val pinOverlay = MapOverlayManager.PinOverlay(overlayLayer.nextOverlayId++, imageName, point1.latitude, point1.longitude, QueryCallback(4, mapHandler, route))
                                    // The selected route's pin goes first in the list, so it is
                                    // added to the layer before the others.
                                    if (isSelected) addPinOverlays.add(0, pinOverlay)
                                    else addPinOverlays.add(pinOverlay)
                                    // pinLocations pairs each pin position with the rendered
                                    // drawable's intrinsic width.
                                    mapHandler.pinLocations.add(Pair(point1, pinDrawable.intrinsicWidth))
                                    // continue skips the throw below, which runs only when a child
                                    // view lookup failed.
                                    continue
                                }
                                id = R.id.pin_text_selected
                            } else {
                                id = R.id.pin_text_description
                            }
                        }
                        val resourceName = layout.resources.getResourceName(id)
                        // A missing child view aborts the whole redraw with the name of the first
                        // view not found, after the old pins were already removed.
                        throw NullPointerException(("Missing required view with ID: " + resourceName))
                    }
                    for (overlay in addPinOverlays) {
                        // The ids returned by addOverlay are kept so the next selection can remove
                        // exactly these pins.
                        routeLayerIds.add(mapHandler.routeLayer.addOverlay(overlay, MapOverlayManager.OverlayAnchor.RIGHT))
                    }
                } else {
                    val routeReportOverlay = value.value as RouteReportOverlayManager
                    val jobs = routeReportOverlay.pendingJobs
                    for (job in jobs) {
                        // Pending report jobs are cancelled and the list emptied before the shown
                        // markers are removed.
                        job.cancel(null)
                    }
                    jobs.clear()
                    // A snapshot of markerIds goes to the launched removal because the list itself
                    // is cleared right after launching.
                    val shownMarkers = ArrayList(routeReportOverlay.markerIds)
                    CoroutineLauncher.launch(Dispatchers.Main) { routeReportOverlay.overlay?.removeMarkers(shownMarkers) }
                    routeReportOverlay.markerIds.clear()
                    val reportedOverlays = mapHandler.mapController.overlayManager.activeOverlays.filterIsInstance<Showable>()
                    for (overlay in reportedOverlays) {
                        // Showing every Showable overlay undoes the hide done when a route was
                        // selected.
                        overlay.show()
                    }
                }
            }
        }
        return Unit
    }
}
