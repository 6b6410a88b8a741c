/*
 * Runs one map incident test on the controller when invoked: id 0 runs a speed-camera test between
 * two fixed points, and any other id sends a test from fixed start and end points plus the
 * controller's stored location.
 */
package app.map.incidents

import com.google.android.gms.maps.model.LatLng

// The id selects which test action is run.
class RouteSetupAction(private val controller: TestMeisterViewModel, private val id: Int) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                val southWestRoute = LatLng(51.927140212540806, 4.428516042494674)
                val northEastRoute = LatLng(51.93456269708597, 4.4477146758845425)
                // Skipped when the Belgium region is enabled, so id 0 then does nothing.
                if (!controller.isBelgiumRegionEnabled()) {
                    controller.runSpeedCamTest(southWestRoute, northEastRoute)
                }
                return
            }
            else -> {
                val routes = arrayListOf(
                    LatLng(53.199643, 5.432090),
                    LatLng(53.238011, 5.481651),
                    LatLng(53.241743, 5.490954)
                )
                // The first two listed points become start and end. With the Belgium region
                // enabled the call gets 170.0f and a null source, and otherwise it gets 75.0f and
                // "Sedyk".
                controller.sendGalbeZoTest(
                    routes[0],
                    routes[1],
                    controller.galbeZoLocation,
                    if (controller.isBelgiumRegionEnabled()) 170.0f else 75.0f,
                    133.7f,
                    source = if (controller.isBelgiumRegionEnabled()) null else "Sedyk"
                )
                return
            }
        }
    }
}
