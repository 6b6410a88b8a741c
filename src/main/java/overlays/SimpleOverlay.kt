package overlays

import android.graphics.drawable.Drawable
import app.dispatch3.BaseMapController
import nl.talririx.fmcore.models.data.Target
import org.maplibre.android.maps.Style
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point
import kotlin.math.abs

/**
 * Draws a pin at each of its targets, with the first of its named pin images; the route search
 * shows its results with it. A target closer than clusterRadius (degrees) to one already drawn is
 * left out, so results at one spot show one pin.
 */
class SimpleOverlay(
    private val pins: ArrayList<Pair<String, Drawable>>,
    private val layerLevel: Int,
    private val clusterRadius: Double,
) : BaseMapController() {

    /** The pins' positions; targetIds holds, at the same index, the id each pin stands for. */
    val targets = ArrayList<Target>()
    val targetIds = ArrayList<Int>()

    override val layerPrefix: String
        get() = "simple-overlay-$layerLevel"

    override fun initStyle(style: Style) {
        super.initStyle(style)
        for ((name, drawable) in pins) {
            style.addImage(name, drawable)
        }
        redraw()
    }

    /** Replaces the drawn pins by the current targets; runs on the UI thread. */
    fun redraw() {
        val image = pins.firstOrNull()?.first ?: return
        val drawn = ArrayList<Target>()
        val features = ArrayList<Feature>()
        targets.forEachIndexed { index, target ->
            if (drawn.none { abs(it.lat - target.lat) < clusterRadius && abs(it.lng - target.lng) < clusterRadius }) {
                drawn.add(target)
                val feature = Feature.fromGeometry(Point.fromLngLat(target.lng, target.lat))
                feature.addStringProperty("symbolImageId", image)
                targetIds.getOrNull(index)?.let { feature.addNumberProperty("id", it) }
                features.add(feature)
            }
        }
        setPins(FeatureCollection.fromFeatures(features))
    }

    override fun subscribe() {
    }

    override fun unsubscribe() {
    }
}
