/*
 * Dispatches a single-argument callback on caseIndex and applies the argument to the object held
 * in caseValue1. The branches bind a Room query to a statement, push values into view-model or
 * overlay flows, refresh map routes, toggle a feature flag, update the HUD road info panel,
 * forward locations to a geohash manager, or set a dialog's text. caseValue1 is cast anew on every
 * call, so its runtime type must match the branch that caseIndex selects, and p1 must match that
 * branch's argument type. Branches 1 through 7 and the fallback return Unit, while branch 0
 * returns whatever bindTo returns. The HUD branch reads view visibility and view-model state at
 * call time, so once the panel is shown, later calls only refresh its contents and alpha.
 */
package androidx.room

import app.features.shared.Activate4411ViewModel as ActivationViewModel
import android.animation.ValueAnimator
import android.location.Location
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.sqlite.SQLiteStatement
import animation.HideViewAnimatorListener
import animation.HudAnimations
import animation.MarginAnimatorUpdateListener
import animation.MarginAnimatorUpdateListenerCopy
import animation.RootViewAnimatorListener
import nl.talririx.databinding.ActivityHudBinding as HudBindingHolder
import app.countries.Country2
import app.dialogs6.UsersAheadDialog
import app.core.DistanceFormats
import app.core.RoadNameParser
import app.car.callbacks.FeatureFlags
import app.geohash2.RelevantGeoHashManager
import app.geohash2.onLocationChanged
import app.coroutines.CoroutineLauncher
import app.map2.MapFragment
import nl.talririx.R
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.feature.trafficsign.model.TrafficSignReport
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection
import nl.talririx.fmcore.models.eventbuses.AlertedReport
import nl.talririx.fmx.activities.main.MainViewModel
import app.routing.NavigationDirection
import app.concurrency.ApplicationScope as AppScope
import app.geo.isLandscape
import settings.general.SettingsHomeViewModel
import trafficsign.overlay.TrafficSignMapOverlay
import app.util.StringUtils

/** Function object bound to [caseValue1] whose behaviour is selected by [caseIndex]. */
class m_2(
    val caseValue1: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Any caseIndex other than 0 through 7, including negative values, reaches the else branch.
     * That branch treats caseValue1 as a UsersAheadDialog and forwards p1 as Int?, so a null
     * argument passes through as null instead of failing the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            // Delegates to the query's bindTo with the statement, and passes its return value back
            // to the caller unchanged.
            0 -> (caseValue1 as RoomSQLiteQuery).bindTo(p1 as SQLiteStatement)
            // Publishes the chosen country by replacing the value of the view model's countryFlow.
            1 -> {
                (caseValue1 as ActivationViewModel).countryFlow.value = p1 as Country2
                Unit
            }
            // Keeps only traffic signs, and every element must be an AlertedReport. Reports that
            // are not TrafficSignReport, or whose trafficSign is null, are dropped, and the
            // resulting new list replaces the flow value. For example, one alert holding a
            // TrafficSignReport with a sign and one alert holding another report type yield a
            // one-element list.
            2 -> {
                (caseValue1 as TrafficSignMapOverlay).jalleZaFlow.value =
                    (p1 as Collection<*>).mapNotNull {
                        ((it as AlertedReport).report as? TrafficSignReport)?.trafficSign
                    }
                Unit
            }
            // Forwards the Boolean unchanged to setBannerVisible.
            3 -> {
                (caseValue1 as SettingsHomeViewModel).setBannerVisible(p1 as Boolean)
                Unit
            }
            4 -> {
                // A null update skips the pin layer but still runs the last two steps: it clears
                // bottomSheetHeight and passes null routes to onRoutesChanged.
                val update = p1 as MainViewModel.RouteAlternatives?
                val mapFragment = caseValue1 as MapFragment
                if (update != null) {
                    MapFragment.pinDrawables.also {
                        val reports = update.routes
                        // The pin layer is updated only when routes are present. The first route
                        // becomes the current one, so a non-null but empty route list makes
                        // first() throw NoSuchElementException.
                        if (reports != null) {
                            mapFragment.pinLayerLazy.value.attachOverlay(mapFragment.routeLayer, reports)
                            mapFragment.pinLayerLazy.value.setCurrentRoute(reports.first())
                        }
                    }
                }
                // bottomSheetHeight is reset to null on every call, before onRoutesChanged runs.
                mapFragment.bottomSheetHeight = null
                mapFragment.onRoutesChanged(update?.routes)
                Unit
            }
            5 -> {
                // The Boolean argument is type-checked but its value is not used. The state is
                // flipped from its own current value, and the new value is copied into
                // FeatureFlags.enabled, so both match after each call.
                p1 as Boolean
                val state = caseValue1 as MutableState<Boolean>
                state.value = !state.value
                FeatureFlags.enabled = state.value
                Unit
            }
            6 -> {
                // Shows, updates or hides the road info panel for the next manoeuvre.
                val navigationDirection = p1 as NavigationDirection<*, *, *>?
                (navigationDirection as? MapLibreNavigationDirection).also {
                    // The outer it is the direction narrowed with as?. A direction of any other
                    // NavigationDirection type is therefore handled exactly like null, and the
                    // panel is hidden.
                    val activity = caseValue1 as HUDActivity
                    val binding = activity.binding as HudBindingHolder
                    val isLandscape = activity.isLandscape()
                    // Each return@also below leaves only the rootLayout lambda, so the alpha
                    // assignment after it still runs. The panel ends at alpha 0.5 while
                    // viewModel.currentReport holds a value, and at 1 otherwise.
                    binding.roadInfo.let { shiftLayout ->
                        shiftLayout.rootLayout.also { shiftRoot ->
                            if (it == null) {
                                // Hiding acts only on a visible panel. If the panel is already
                                // hidden, nothing changes apart from alpha.
                                if (shiftRoot.visibility == View.VISIBLE) {
                                    // With simpleTransitions the panel disappears at once and the
                                    // main container's margin is reset to 0 without animation:
                                    // marginStart in landscape, topMargin in portrait. The layout
                                    // params are reassigned so that the view lays out again with
                                    // the new margin.
                                    if (activity.simpleTransitions) {
                                        shiftRoot.visibility = View.GONE
                                        (activity.binding as HudBindingHolder).mainContainer.also {
                                            it.layoutParams = (it.layoutParams as? ConstraintLayout.LayoutParams)?.also {
                                                if (isLandscape) {
                                                    it.marginStart = 0
                                                } else {
                                                    it.topMargin = 0
                                                }
                                            }
                                        }
                                        return@also
                                    }

                                    binding.mainContainer.also {
                                        // The animated path takes orientation from the panel's
                                        // context rather than the activity. It reads the current
                                        // margin on that side, defaulting to 0 when the params are
                                        // not MarginLayoutParams.
                                        val rootIsLandscape = shiftRoot.context.isLandscape()
                                        val newLeft =
                                            if (rootIsLandscape) {
                                                (it.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart
                                                    ?: 0
                                            } else {
                                                (it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                                                    ?: 0
                                            }
                                        // Animates the container margin from its current value
                                        // down to 0 over 250 ms with ease-in-out. hideWithSlide is
                                        // called right after start(), so the margin animation and
                                        // the slide run together.
                                        ValueAnimator.ofInt(newLeft, 0).also {
                                            it.addUpdateListener(MarginAnimatorUpdateListenerCopy(binding.mainContainer, rootIsLandscape))
                                            it.duration = 250L
                                            it.interpolator = AccelerateDecelerateInterpolator()
                                            it.addListener(HideViewAnimatorListener(binding.roadInfo.rootLayout))
                                            it.addListener(RootViewAnimatorListener(shiftRoot))
                                            it.start()
                                        }
                                        HudAnimations.hideWithSlide(binding.roadInfo.rootLayout)
                                    }
                                    return@also
                                }

                                return@also
                            }

                            // The roadClassOf result controls both road name visibility and the
                            // ellipsize mode below.
                            val maneuver = RoadNameParser.roadClassOf(it.directionTextPrimary)
                            val hasExit = StringUtils.hasText(it.exitNumber)
                            // An exit number takes priority: it is shown in roadNameText and
                            // roadView is hidden, so the primary direction text does not appear
                            // there.
                            if (hasExit) {
                                shiftLayout.roadNameText.also { exitText ->
                                    exitText.visibility = View.VISIBLE
                                    exitText.text = it.exitNumber.toString()
                                }
                                shiftLayout.roadView.visibility = View.GONE
                            } else {
                                shiftLayout.roadNameText.visibility = View.GONE
                                // roadClassOf results 6 and 7 hide the road name even when there
                                // is no exit number.
                                val newLeft = maneuver == 6 || maneuver == 7
                                if (!newLeft) {
                                    shiftLayout.roadView.text = it.directionTextPrimary
                                    shiftLayout.roadView.visibility = View.VISIBLE
                                } else {
                                    shiftLayout.roadView.visibility = View.GONE
                                }
                            }

                            // The icon is replaced only when directionIcon is non-null; a null
                            // leaves the previous image in place.
                            it.directionIcon?.let {
                                shiftLayout.roadIcon.setImageResource(it)
                            }

                            shiftLayout.speedLabel.text = DistanceFormats.formatDistance(activity, 108, it.directionDistance)

                            // shouldShowIcon depends on the roadView visibility set above, so it
                            // must be computed after that block.
                            val shouldShowIcon = shiftLayout.roadView.visibility == View.VISIBLE
                            // Example: roadClassOf returning 2, or a visible roadView, gives END
                            // truncation. roadClassOf returning 6 with no exit number hides
                            // roadView and gives MIDDLE.
                            val maxCharacters =
                                if (maneuver == 0 || maneuver == 2 ||
                                    shouldShowIcon
                                ) {
                                    TextUtils.TruncateAt.END
                                } else {
                                    TextUtils.TruncateAt.MIDDLE
                                }
                            shiftLayout.distanceText.ellipsize = maxCharacters
                            // Fallback order: the secondary text when it is non-empty. Otherwise,
                            // while roadView is visible, the translated direction type, or the
                            // primary text if navigationDirectionType is null. Otherwise the
                            // primary text. With an empty secondary text and no exit number, the
                            // primary text can appear in both roadView and distanceText.
                            shiftLayout.distanceText.text =
                                if (it.directionTextSecondary.isNotEmpty()) {
                                    it.directionTextSecondary
                                } else if (shouldShowIcon) {
                                    it.navigationDirectionType?.getTranslatedText(activity) ?: it.directionTextPrimary
                                } else {
                                    it.directionTextPrimary
                                }

                            // The show transition runs only when the panel was not visible. An
                            // already visible panel keeps its layout, and only its contents and
                            // alpha change.
                            if (shiftRoot.visibility != View.VISIBLE) {
                                // Immediate show: the panel becomes visible and the container
                                // margin jumps to hud_block_size_with_margin, on the side that
                                // matches the activity's orientation.
                                if (activity.simpleTransitions) {
                                    shiftRoot.visibility = View.VISIBLE
                                    (activity.binding as HudBindingHolder).mainContainer.also {
                                        it.layoutParams = (it.layoutParams as? ConstraintLayout.LayoutParams)?.also {
                                            if (isLandscape) {
                                                it.marginStart =
                                                    activity.resources.getDimensionPixelSize(
                                                        R.dimen.hud_block_size_with_margin,
                                                    )
                                            } else {
                                                it.topMargin =
                                                    activity.resources.getDimensionPixelSize(
                                                        R.dimen.hud_block_size_with_margin,
                                                    )
                                            }
                                        }
                                    }
                                    return@also
                                }

                                val hud = binding.mainContainer
                                // Read before animating, so the slide-in is passed 0.5 while a
                                // report is current and null otherwise.
                                val hasAlerts = activity.viewModel.currentReport.value != null
                                val rootIsLandscape = shiftRoot.context.isLandscape()
                                val currentMargin =
                                    if (rootIsLandscape) {
                                        (hud.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
                                    } else {
                                        (hud.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                                    }
                                // Animates the container margin from its current value to
                                // hud_block_size_with_margin over 250 ms, making room for the
                                // panel that slides in below.
                                ValueAnimator
                                    .ofInt(
                                        currentMargin,
                                        shiftLayout.rootLayout.context.resources.getDimensionPixelSize(
                                            R.dimen.hud_block_size_with_margin,
                                        ),
                                    ).apply {
                                        addUpdateListener(MarginAnimatorUpdateListener(hud, rootIsLandscape))
                                        duration = 250L
                                        interpolator = AccelerateDecelerateInterpolator()
                                        start()
                                    }
                                HudAnimations.showWithSlide(
                                    binding.roadInfo.rootLayout,
                                    if (hasAlerts) 0.5f else null,
                                )
                                return@also
                            }
                            return@also
                        }
                    }

                    (activity.binding as HudBindingHolder).roadInfo.rootLayout.alpha =
                        if (activity.viewModel.currentReport.value == null) 1f else 0.5f
                }
                Unit
            }
            7 -> {
                // The location is captured by the block given to CoroutineLauncher.launch with the
                // application scope, and onLocationChanged is called inside that block rather than
                // directly here.
                val location = p1 as Location
                val geoHashManager = caseValue1 as RelevantGeoHashManager
                CoroutineLauncher.launch(AppScope) { geoHashManager.onLocationChanged(location) }
                Unit
            }
            else -> {
                (caseValue1 as UsersAheadDialog).setUsersAheadText(p1 as Int?)
                Unit
            }
        }
}
