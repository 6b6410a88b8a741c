/*
 * Adapts event callbacks into one function object whose arity picks how the event and delegate are
 * cast. Arity 0 takes a nullable location and, when one arrives, recomputes the
 * SignalGpsReportController card on a background dispatcher. Any other arity takes a demo route
 * speed for the incidents test view model.
 */
package alranex

import android.location.Location
import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineLauncher
import app.map.incidents.HandleDemoRouteSpeedCoroutine
import app.map.incidents.TestMeisterViewModel as IncidentsTestViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocationFunctionRef(val arity: Int, val functionDelegate: Any) : (Any?) -> Unit {
            override fun invoke(event: Any?) {
                when (arity) {
                    0 -> {
                        val location = event as Location?
                        val controller = (functionDelegate as SignalGpsReportController)
                        if (location != null) {
                            CoroutineLauncher.launch(Dispatchers.Default) { LocationReportUpdate(controller)() }
                        }
                    }
                    else -> {
                        // Goes through Float and then truncates, so 57.9 becomes 57.
                        val speed = (event as Number).toFloat().toInt()
                        val controller = (functionDelegate as IncidentsTestViewModel)
                        // A repeated speed is skipped, so the handler coroutine is launched only
                        // when the speed changes.
                        if ((controller.demoRouteSpeed.intValue != speed)) {
                            controller.demoRouteSpeed.intValue = speed
                            controller.viewModelScope.launch {
                                HandleDemoRouteSpeedCoroutine(controller, speed).handleDemoRouteSpeed()
                            }
                        }
                    }
                }
            }
        }
