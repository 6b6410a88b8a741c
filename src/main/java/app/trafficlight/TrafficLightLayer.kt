/*
 * Draws traffic-light pins on a MapLibre map. initStyle registers four pin images under fixed
 * names. update turns lanes into point features whose symbolImageId property names one of those
 * images, then hands them to setPins from BaseMapController. initStyle must have run on the style
 * for the pins to show their images, and the names in both methods must match.
 */
package app.trafficlight

import android.content.Context
import androidx.core.content.ContextCompat
import app.dispatch3.BaseMapController
import app.guidance.LaneInfo2
import nl.talririx.R
import nl.talririx.fmcore.data.enums.MapZoomLevel
import org.maplibre.android.maps.Style
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point

class TrafficLightLayer(private val context: Context) : BaseMapController() {

    private val zoomLevelRange = MapZoomLevel.Companion.Intercity.zoomLevelRange
    private val layerId = "traffic-light"

    override val layerPrefix: String get() = layerId

    override fun subscribe() {

    }

    override fun unsubscribe() {

    }

    /**
     * Each drawable is added only if ContextCompat finds it. A null drawable leaves that image
     * name unregistered, so pins referring to it would have no image.
     */
    override fun initStyle(style: Style) {
        super.initStyle(style)

        // Add pin markers to the style
        ContextCompat.getDrawable(context, R.drawable.traffic_light_map_pin)
            ?.let { style.addImage("traffic-light-pin", it) }

        ContextCompat.getDrawable(context, R.drawable.traffic_light_map_pin_red)
            ?.let { style.addImage("traffic-light-pin-red", it) }

        ContextCompat.getDrawable(context, R.drawable.traffic_light_map_pin_orange)
            ?.let { style.addImage("traffic-light-pin-orange", it) }

        ContextCompat.getDrawable(context, R.drawable.traffic_light_map_pin_green)
            ?.let { style.addImage("traffic-light-pin-green", it) }
    }

    /**
     * Shows one pin per lane that has a position, in the colour of its light (the images that
     * initStyle registers); lanes without a position are left off.
     */
    fun update(lanes: List<LaneInfo2>) {
        val features = lanes.mapNotNull { lane ->
            val latitude = lane.latitude ?: return@mapNotNull null
            val longitude = lane.longitude ?: return@mapNotNull null
            Feature.fromGeometry(Point.fromLngLat(longitude, latitude)).apply {
                // The when covers every LightColor value without an else, so a new enum value will
                // not compile until it is mapped here. Blinking orange shares the orange pin, and
                // OFF uses the plain pin.
                addStringProperty("symbolImageId", when (lane.lightColor) {
                    LaneInfo2.LightColor.RED -> "traffic-light-pin-red"
                    LaneInfo2.LightColor.ORANGE, LaneInfo2.LightColor.ORANGE_BLINKING -> "traffic-light-pin-orange"
                    LaneInfo2.LightColor.GREEN -> "traffic-light-pin-green"
                    LaneInfo2.LightColor.OFF -> "traffic-light-pin"
                })
            }
        }
        // All features go out in one collection built from the current lanes. An empty lane list,
        // or one with no positioned lanes, gives an empty collection.
        setPins(FeatureCollection.fromFeatures(features))
    }
}
