/*
 * Runs one map incident test on the controller when invoked, chosen by id: 0 runs a speed-camera
 * test, and any other id sends a test whose points and values are all fixed.
 */
package app.map.incidents

import com.google.android.gms.maps.model.LatLng

// The id selects which test action is run.
class MarkerSetupAction(private val controller: TestMeisterViewModel, private val id: Int) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                // Unlike in the other setup actions, id 0 runs in both regions and only its two
                // points change. For example, with Belgium enabled the pair near latitude 51.32 is
                // used.
                val routes = if (controller.isBelgiumRegionEnabled()) {
                    arrayListOf(
                        LatLng(51.323208533016440, 4.772825818508864),
                        LatLng(51.314867085815840, 4.776216130703688)
                    )
                } else {
                    arrayListOf(
                        LatLng(52.028980791201020, 5.6467330595478415),
                        LatLng(52.019000792454950, 5.649779336526991)
                    )
                }

                controller.runSpeedCamTest(routes[0], routes[1])
                return
            }
            else -> {
                // Reads no controller state, so any non-zero id sends the same call whatever the
                // region.
                controller.sendGalbeZoTest(
                    LatLng(52.425778, 4.68374),
                    LatLng(52.408181, 4.701896),
                    LatLng(52.416373, 4.697254),
                    300f,
                    46.6f,
                    source = "A9"
                )
                return
            }
        }
    }
}
