/*
 * Routes a one-argument callback to one of eight branches chosen by kind. The branches cover:
 * toggling a license plate, a session warning toggle, rendering a type projection as text, the
 * parking service warning level, publishing the main top content state, the overlay speed limit
 * display, registering the parking history navigation destinations, and restarting the parking pin
 * overlay's location work after an error. Each branch casts target and the argument to the types
 * it needs, so a mismatched pair throws ClassCastException. Only kinds 2 and 3 can return
 * something other than Unit.
 */
package app.callbacks5

import app.navigation4.asRouteContent
import android.view.View
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import norsavex.EnterTransitions as ListEnterTransition
import norsavex.ExitTransitions as ListExitTransition
import app.features.shared.LicensePlate4411ViewModel
import di.WarningLevel
import app.location.cache.RoadInfo
import norsavex.DetailExitTransition as DetailsExitTransition
import app.flow.combine.AppTopContentViewModel
import kotlinx.coroutines.cancelChildren
import norsavex.DetailPopEnterTransition as DetailsPopEnterTransition
import norsavex.NavHostPopExitTransition as ListPopExitTransition
import overlays.parking.ParkingPinOverlay
import settings.alerts.SessionViewModel
import settings.alerts.onWarningsAlertChanged
import norsavex.DetailEnterTransition as DetailsEnterTransition
import norsavex.DetailPopExitTransition as DetailsPopExitTransition
import norsavex.PopEnterTransitions as ListPopEnterTransition
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.launch
import nl.talririx.features.overlay.FMOverlayService
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.parking.domain.navigation.ParkingHistoryDestinations
import nl.talririx.services.parking.Parking4411Service
import parking.ui.ParkingHistoryComposable
import parking.ui.ParkingHistoryGraphContent

class ScreenCallback(
    val target: Any?, 
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val plate = p0 as LicensePlate4411ViewModel.LicensePlate4411Item
                val vm = target as LicensePlate4411ViewModel
                vm.toggleLicensePlate(plate)
                return Unit
            }
            1 -> {
                val alert = p0 as Boolean
                val vm2 = target as SessionViewModel
                // The change is handled in a coroutine on the view model's scope. invoke therefore
                // returns before onWarningsAlertChanged finishes, and the work is cancelled if the
                // view model is cleared first.
                vm2.viewModelScope.launch { vm2.onWarningsAlertChanged(alert) }
                return Unit
            }
            2 -> {
                val type = p0 as KTypeProjection
                val variance = type.variance
                // A null variance marks a star projection, which prints as an asterisk.
                if (variance != null) {
                    when (variance) {
                        // An invariant projection gets no prefix and falls through to the plain
                        // type string below.
                        KVariance.INVARIANT -> {
                        }
                        // IN and OUT put the keyword and a space in front of the type: an OUT
                        // projection of String yields out kotlin.String, while an invariant one
                        // yields just kotlin.String.
                        KVariance.IN -> {
                            return "in " + type.type
                        }
                        KVariance.OUT -> {
                            return "out " + type.type
                        }
                    }
                    return type.type.toString()
                }
                return "*"
            }
            3 -> {
                val service = target as Parking4411Service
                val level = p0 as WarningLevel
                // Delegates to the service's static helper and returns whatever that helper
                // returns.
                return Parking4411Service.setWarningLevel(service, level)
            }
            4 -> {
                val state = p0 as AppTopContentViewModel.ObservableScope
                val activity = target as MainActivity
                val vm3 = activity.mainViewModel
                val topFlow = vm3.topFlow
                // Writing the value publishes the new scope to anything collecting topFlow.
                topFlow.value = state
                return Unit
            }
            5 -> {
                val speedLimit = p0 as Int
                val service2 = target as FMOverlayService
                val binding = service2.overlayBinding
                // With no overlay binding nothing is updated, including the stored speedLimit and
                // the speed color.
                if (binding != null) {
                    val safeIcon = binding.primaryIcon
                    // The icon's visibility follows RoadInfo.hasSpeedLimit, not the speedLimit
                    // argument: GONE by default, VISIBLE when a limit is known.
                    var visibility = View.GONE
                    if (RoadInfo.hasSpeedLimit) {
                        visibility = View.VISIBLE
                    }
                    safeIcon.setVisibility(visibility)
                    val secondaryText = binding.secondaryText
                    // A limit of zero or below shows a question mark: 0 gives "?", while 80 gives
                    // "80".
                    var text = "?"
                    if (speedLimit > 0) {
                        text = speedLimit.toString()
                    }
                    FMOverlayService.setOverlayText(secondaryText, text)
                    // The limit is stored first, so updateSpeedColor runs after the new value is
                    // in place.
                    service2.speedLimit = speedLimit
                    service2.updateSpeedColor()
                }
                return Unit
            }
            6 -> {
                // Registers the parking history list and details destinations
                val navBuilder = p0 as NavGraphBuilder
                val navController = target as NavHostController
                val enter = ListEnterTransition(7)
                val exit = ListExitTransition(13)
                val popEnter = ListPopEnterTransition(6)
                val popExit = ListPopExitTransition(13)
                val content = composableLambdaInstance(1922026449, true, ParkingHistoryGraphContent(navController))
                // No custom NavType mappings are given, so the route classes may only hold
                // properties that the navigation library can map on its own.
                val emptyMap = emptyMap<KType, NavType<*>>()
                val routeParent = ParkingHistoryDestinations.List::class
                // Both destinations use the same navigator and type map. They differ only in route
                // class, content and transitions.
                val builder = ComposeNavigatorDestinationBuilder(
                    navBuilder.provider.getNavigator(ComposeNavigator::class.java),
                    routeParent,
                    emptyMap,
                    content.asRouteContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                builder.enterTransition = enter
                builder.exitTransition = exit
                builder.popEnterTransition = popEnter
                builder.popExitTransition = popExit
                builder.sizeTransform = null
                // Adds the list destination to the graph being built, so this branch must run
                // while the NavGraphBuilder is still building.
                navBuilder.destination(builder)
                val enter2 = DetailsEnterTransition(8)
                val exit2 = DetailsExitTransition(5)
                val popEnter2 = DetailsPopEnterTransition(7)
                val popExit2 = DetailsPopExitTransition(5)
                val content2 = composableLambdaInstance(-1736430790, true, ParkingHistoryComposable(navController))
                val routeParent3 = ParkingHistoryDestinations.Details::class
                val builder2 = ComposeNavigatorDestinationBuilder(
                    navBuilder.provider.getNavigator(ComposeNavigator::class.java),
                    routeParent3,
                    emptyMap,
                    content2.asRouteContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                builder2.enterTransition = enter2
                builder2.exitTransition = exit2
                builder2.popEnterTransition = popEnter2
                builder2.popExitTransition = popExit2
                builder2.sizeTransform = null
                navBuilder.destination(builder2)
                return Unit
            }
            else -> {
                // The error itself is not inspected, and any failure triggers the same reload.
                val error = p0 as Throwable
                val overlay = target as ParkingPinOverlay
                // Cancel the running work and start it again
                overlay.locationScope.coroutineContext.cancelChildren()
                overlay.locationScope.launch { overlay.reloadOverlay() }
                return Unit
            }
        }
    }
    
}
