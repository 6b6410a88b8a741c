/*
 * Runs one map incident test on the controller when invoked: id 0 runs a speed-camera test between
 * two fixed points, and any other id sends a test built from the controller's stored route and
 * location.
 */
package app.map.incidents

import com.google.android.gms.maps.model.LatLng

// The id selects which test action is run.
class BoundsSetupAction(private val controller: TestMeisterViewModel, private val id: Int) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                val southWestBounds = LatLng(52.405982, 5.882337)
                val northEastBounds = LatLng(52.387159, 5.839854)
                // With the Belgium region enabled, id 0 sends nothing and invoke just returns.
                if (!controller.isBelgiumRegionEnabled()) {
                    controller.runSpeedCamTest(southWestBounds, northEastBounds)
                }
                return
            }
            else -> {
                // Start and end come from the first two entries of trafficRoute. With the Belgium
                // region enabled the call gets 170.0f and a null source, and otherwise it gets
                // 75.0f and "Sedyk".
                controller.sendGalbeZoTest(
                    controller.trafficRoute[0],
                    controller.trafficRoute[1],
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
