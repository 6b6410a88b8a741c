/*
 * Shows the first upcoming traffic light as one map pin feature on the traffic light layer, or
 * clears the layer when there is none.
 */
package app.map2

import app.guidance.LaneInfo2
import app.guidance.LaneInfo2.LightColor as TrafficLightColor
import app.trafficlight.TrafficLightLayer
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point

suspend fun trafficLightOverlayCoroutine(
    trafficLights: List<LaneInfo2>,
    overlays: TrafficLightLayer
) {
    val trafficLight = trafficLights.firstOrNull()
    val lat = trafficLight?.latitude
    val lng = trafficLight?.longitude
    if (trafficLight != null && lat != null && lng != null) {
        var drawable = "traffic-light-pin"
        // A coloured pin is used only when there is exactly one light; with two or more, the first
        // light still gets the neutral pin whatever its colour.
        if(trafficLights.size == 1) {
            when (trafficLight.lightColor) {
                TrafficLightColor.GREEN -> drawable = "traffic-light-pin-green"
                TrafficLightColor.ORANGE -> drawable = "traffic-light-pin-orange"
                TrafficLightColor.RED -> drawable = "traffic-light-pin-red"
                else -> { /* Keeps the neutral pin */ }
            }
        }
        val feature = Feature.fromGeometry(Point.fromLngLat(lng, lat, null))
            .apply {
                addStringProperty("image", drawable)
            }
        overlays.setReports(FeatureCollection.fromFeature(feature))
    }else{
        // An empty list, or a first light without coordinates, sets an empty collection, which
        // removes any earlier pin.
        overlays.setReports(FeatureCollection.fromFeatures(emptyList<Feature>()))
    }
}
