package overlay

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import app.dispatch3.BaseMapController
import nl.talririx.fmcore.models.data.Target
import org.maplibre.android.maps.Style
import org.maplibre.android.style.expressions.Expression.get
import org.maplibre.android.style.layers.FillLayer
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.PropertyFactory.fillColor
import org.maplibre.android.style.layers.PropertyFactory.iconAllowOverlap
import org.maplibre.android.style.layers.PropertyFactory.iconAnchor
import org.maplibre.android.style.layers.PropertyFactory.iconImage
import org.maplibre.android.style.layers.PropertyFactory.lineCap
import org.maplibre.android.style.layers.PropertyFactory.lineColor
import org.maplibre.android.style.layers.PropertyFactory.lineJoin
import org.maplibre.android.style.layers.PropertyFactory.lineWidth
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point
import org.maplibre.geojson.Polygon

/**
 * A map overlay of named pin images put at coordinates (each marker gets an id that removes it and
 * an optional tap action), of outlined polygons (shapes) in the given border and fill colours, and
 * of a line through its targets in the tint colour (a route stretch). Overlays on one level tell
 * their layers apart by [id].
 */
class PinOverlay(
    icons: ArrayList<Pair<String, Drawable>>,
    val tintColor: Int,
    val borderWidth: Float,
    val borderColor: Int,
    val fillColor: Int,
    private val layerLevel: Int,
    private val id: String? = null,
) : BaseMapController() {

    /** A polygon drawn by this overlay; its id is what a ShapeIdFilter matches. */
    class Shape(val id: Int, val points: List<Point>)

    private class Marker(val icon: String, val latitude: Double, val longitude: Double, val onTap: (() -> Unit)?)

    private val icons = LinkedHashMap<String, Drawable>().apply { icons.forEach { put(it.first, it.second) } }
    private val markers = LinkedHashMap<Int, Marker>()
    private var nextId = 1
    private var style: Style? = null
    private val handler = Handler(Looper.getMainLooper())

    /** The drawn shapes; call [refresh] after changing them. */
    val shapes: MutableList<Shape> = mutableListOf()

    override val layerPrefix: String
        get() = if (id == null) "pin-overlay-$layerLevel" else "pin-overlay-$layerLevel-$id"

    /** The points the line of this overlay goes through; set with [setTargets]. */
    private var lineTargets: List<Target> = emptyList()
    private val lineSourceId get() = getSourceId("line-source")

    /** Draws the line through [targets] (two or more), replacing the one drawn before. */
    fun setTargets(targets: List<Target>) {
        lineTargets = ArrayList(targets)
        refresh()
    }

    override val layerIds: List<String>
        get() = listOf(getLayerId("markers"))

    private val markerSourceId get() = getSourceId("marker-source")

    /** The markers' symbol layer and its source. */
    val layerId: String get() = getLayerId("markers")
    val sourceId: String get() = markerSourceId
    private val shapeSourceId get() = getSourceId("shape-source")

    override fun initStyle(style: Style) {
        this.style = style
        icons.forEach { (name, drawable) -> style.addImage(name, drawable) }
        if (style.getSource(shapeSourceId) == null) style.addSource(GeoJsonSource(shapeSourceId))
        if (style.getSource(markerSourceId) == null) style.addSource(GeoJsonSource(markerSourceId))
        if (style.getSource(lineSourceId) == null) style.addSource(GeoJsonSource(lineSourceId))
        if (style.getLayer(getLayerId("line")) == null) {
            style.addLayer(
                LineLayer(getLayerId("line"), lineSourceId).withProperties(
                    lineColor(tintColor),
                    lineWidth(if (borderWidth > 0f) borderWidth else 5f),
                    lineCap(Property.LINE_CAP_ROUND),
                    lineJoin(Property.LINE_JOIN_ROUND),
                ),
            )
        }
        if (style.getLayer(getLayerId("shape-fill")) == null) {
            style.addLayer(FillLayer(getLayerId("shape-fill"), shapeSourceId).withProperties(fillColor(fillColor)))
            style.addLayer(LineLayer(getLayerId("shape-line"), shapeSourceId).withProperties(lineColor(borderColor), lineWidth(borderWidth)))
            style.addLayer(
                SymbolLayer(getLayerId("markers"), markerSourceId).withProperties(
                    iconImage(get("icon")),
                    iconAllowOverlap(true),
                    iconAnchor(Property.ICON_ANCHOR_BOTTOM),
                ),
            )
        }
        refresh()
    }

    /** Adds an image under [name] for markers to use. */
    fun addIcon(name: String, drawable: Drawable) {
        icons[name] = drawable
        handler.post { style?.takeIf { it.isFullyLoaded }?.addImage(name, drawable) }
    }

    /** Puts the image named [icon] at the coordinate and returns the marker's id. */
    fun addMarker(icon: String, latitude: Double, longitude: Double, tappable: Boolean, onTap: (() -> Unit)? = null): Int {
        val id = nextId++
        markers[id] = Marker(icon, latitude, longitude, if (tappable || onTap != null) onTap else null)
        refresh()
        return id
    }

    fun removeMarker(id: Int) {
        if (markers.remove(id) != null) refresh()
    }

    fun removeMarkers(ids: Collection<Int>) {
        ids.forEach { markers.remove(it) }
        refresh()
    }

    /** Runs the tap action of the marker whose id the tapped map feature carries; false when it has none. */
    fun onMarkerTapped(id: Int): Boolean {
        val onTap = markers[id]?.onTap ?: return false
        onTap()
        return true
    }

    /** Redraws the markers and shapes; may be called from any thread. */
    fun refresh() {
        handler.post {
            val style = style?.takeIf { it.isFullyLoaded } ?: return@post
            val markerFeatures = markers.map { (id, marker) ->
                Feature.fromGeometry(Point.fromLngLat(marker.longitude, marker.latitude)).apply {
                    addStringProperty("icon", marker.icon)
                    addNumberProperty("id", id)
                }
            }
            val shapeFeatures = shapes.filter { it.points.size > 2 }.map { shape ->
                Feature.fromGeometry(Polygon.fromLngLats(listOf(shape.points + shape.points.first()))).apply {
                    addNumberProperty("id", shape.id)
                }
            }
            (style.getSource(markerSourceId) as? GeoJsonSource)?.setGeoJson(FeatureCollection.fromFeatures(markerFeatures))
            (style.getSource(shapeSourceId) as? GeoJsonSource)?.setGeoJson(FeatureCollection.fromFeatures(shapeFeatures))
            val lineFeatures = if (lineTargets.size < 2) emptyList() else listOf(
                Feature.fromGeometry(LineString.fromLngLats(lineTargets.map { Point.fromLngLat(it.lng, it.lat) })),
            )
            (style.getSource(lineSourceId) as? GeoJsonSource)?.setGeoJson(FeatureCollection.fromFeatures(lineFeatures))
        }
    }

    override fun subscribe() {
    }

    override fun unsubscribe() {
    }
}
