/*
 * Routes one argument to a target chosen by index. Index 0 forwards a permission result, 1 stores
 * a road info bundle, 2 updates a car map screen from a route event, and any other index passes
 * bytes to handleBytes and returns its result. Indexes 0 to 2 return Unit.
 */
package app.apptop

import nl.talririx.features.bledevices.models.data.two.TalririxTwo
import nl.talririx.fmcore.models.data.roadinfo.RoadInfoBundle
import nl.talririx.fmcore.models.eventbuses.RouteEvent
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute
import app.car.screens.CarMapScreen
import app.dashboard2.RoadInfoViewModel
import app.flow.combine.AppTopContentViewModel
import app.startup.CallbackRunnable

class RouteEventHandler (val viewmodel : Any, val index: Int) : (Any?) -> Any? {
    override fun invoke(param: Any?) : Any? {

        when (index) {
            0 -> {
                (viewmodel as AppTopContentViewModel).onPermissionResult(param as Boolean)
            }
            1 -> {
                (viewmodel as RoadInfoViewModel).roadInfoState.value = (param as RoadInfoBundle)
            }

            2 -> {
                viewmodel as CarMapScreen

                // Route states are matched by number, and every branch ends with invalidate so the
                // screen redraws.
                when ((param as RouteEvent).routeState) {
                    1, 8 -> {
                        viewmodel.mapRenderer.mapController?.clearRoute()
                        viewmodel.invalidate()
                    }

                    3, 4, 5 ->  {
                        // Only a native route of type DirectionsRoute is drawn. Otherwise the
                        // previous route stays and the screen is only invalidated.
                        val route = viewmodel.currentRoute?.route?.nativeRoute as? DirectionsRoute
                        if (route != null) {
                            viewmodel.mapRenderer.mapController?.lastRoute = route
                            viewmodel.mapRenderer.mapController?.clearRoute()
                            viewmodel.mapRenderer.mapController?.drawRoute(route)
                            viewmodel.destinationName = viewmodel.currentRoute?.route?.endAddress
                        }
                        viewmodel.invalidate()
                    }

                    7 -> {
                        viewmodel.destinationReached = true
                        viewmodel.invalidate()
                        // After 10000 ms, CallbackRunnable index 1 resets the reached flag and
                        // destination name, redraws, and cancels the notification.
                        viewmodel.mainHandler.postDelayed(
                            CallbackRunnable(viewmodel, 1),
                            10000
                        )
                        viewmodel.mapRenderer.mapController?.clearRoute()
                        viewmodel.invalidate()
                    }

                    else -> viewmodel.invalidate()
                }
            }

            else -> {
                return (viewmodel as TalririxTwo).handleBytes((param as ByteArray))
            }
        }
        return Unit
    }
}
