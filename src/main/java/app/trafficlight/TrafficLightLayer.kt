package app.trafficlight

import android.content.Context
import androidx.core.content.ContextCompat
import app.dispatch3.BaseMapController
import nl.talririx.R
import nl.talririx.fmcore.data.enums.MapZoomLevel
import org.maplibre.android.maps.Style

/**
 * Registers the pin images that map layers can use by name; the name prefix comes from
 * getLayerPrefix.
 */
class TrafficLightLayer(private val context: Context) : BaseMapController() {

    private val zoomLevelRange = MapZoomLevel.Companion.Intercity.zoomLevelRange
    private val layerId = "traffic-light"

    override val layerPrefix: String get() = layerId

    override fun subscribe() {

    }

    override fun unsubscribe() {

    }

    /**
     * Each pin image is added only if its drawable resolves; a missing drawable is skipped without
     * error.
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

}
