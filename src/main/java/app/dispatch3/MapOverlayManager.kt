package app.dispatch3

import achievements.ui2.ThunkAction
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import app.debugmenu.AccountActions
import app.debugmenu.DebugActions
import app.debugmenu.ElbeNiaActions
import app.debugmenu.MapActions
import app.debugmenu.SensorActions
import app.debugmenu.ServiceActions
import java.util.Collections
import nl.talririx.fmcore.models.data.Target
import nl.talririx.fmcore.models.data.map.objects.FMMapPin
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.PropertyValue
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point

/**
 * A map overlay of the app's own pins and lines: markers at a position, each showing one of the
 * registered images ([pins], [addImage]) and anchored at its bottom, centre or right side; paths
 * and polylines drawn in [lineColor]; and one popout pin drawn over the others. Ids count up from
 * 0 per kind and are what the add functions return and the remove functions take. Nothing shows
 * until the overlay is added to a map controller, which hands it the style.
 */
class MapOverlayManager(
    pins: List<Pair<String, Drawable?>> = emptyList(),
    val lineColor: Int = Color.BLUE,
    val lineWidthMeters: Int = 0,
    val lineWidthPixels: Int = 0,
    val gradientColor: Int = lineColor,
) : BaseMapController() {

    constructor(pins: Map<String, Drawable?>) : this(pins.toList())

    enum class OverlayAnchor(val iconAnchor: String) {
        BOTTOM("bottom"),
        CENTER("center"),
        RIGHT("right"),
    }

    /** One marker: its id, the image it shows, where, and what its tap calls (with the id). */
    open class OverlayItem(
        val id: Int,
        val name: String,
        val latitude: Double,
        val longitude: Double,
        val extraData: Any?,
    ) {
        var anchor: OverlayAnchor = OverlayAnchor.BOTTOM
    }

    /** An item given to [addOverlay]. */
    class Overlay(id: Int, name: String, latitude: Double, longitude: Double, extraData: Any?) :
        OverlayItem(id, name, latitude, longitude, extraData)

    /** The popout pin, or a pin found by [findPin]. */
    class Pin(id: Int, name: String, latitude: Double, longitude: Double, extraData: Any?) :
        OverlayItem(id, name, latitude, longitude, extraData)

    /** A pin drawn along a route, its tap handled by the route screen. */
    class PinOverlay(id: Int, name: String, latitude: Double, longitude: Double, extraData: Any?) :
        OverlayItem(id, name, latitude, longitude, extraData)

    class Entry(id: Int, name: String, latitude: Double, longitude: Double, extraData: Any?) :
        OverlayItem(id, name, latitude, longitude, extraData)

    /** A line through [targets]. */
    class OverlayPath(val id: Int, val targets: List<Target>)

    private val handler = Handler(Looper.getMainLooper())
    private val prefix = "simple-overlay-" + System.identityHashCode(this)

    /** Images by name; each goes into the style when it is loaded. */
    val images: MutableMap<String, Drawable> = Collections.synchronizedMap(LinkedHashMap())
    val markers: MutableList<OverlayItem> = Collections.synchronizedList(ArrayList())
    val paths: MutableList<OverlayPath> = Collections.synchronizedList(ArrayList())
    /** The lines, under the name the route screens use. */
    val shapes: MutableList<OverlayPath> get() = paths
    var nextOverlayId = 0
    var nextPathId = 0
    var pinPopout: OverlayItem? = null
    var popoutShownAt = 0L
    /** The image name of a marker's popout, by its id. */
    val pinIdFormat = "$prefix-popout-%s"

    val markerSourceId = "$prefix-marker-source"
    val markerLayerId = "$prefix-marker-layer"
    val firstSourceId = "$prefix-center-source"
    val secondSourceId = "$prefix-right-source"
    val thirdSourceId = "$prefix-popout-source"
    val fourthSourceId = "$prefix-line-source"
    private val centerPinLayerId = "$prefix-center-layer"
    private val rightLayerId = "$prefix-right-layer"
    private val popoutLayerId = "$prefix-popout-layer"
    /** The line layer's id and its source, as the line layer is built from them. */
    val sourceId = "$prefix-line-layer"
    val sourceLayer = fourthSourceId
    val lineOpacity = 1.0f
    val lineWidth: PropertyValue<Float> get() = PropertyFactory.lineWidth(if (lineWidthPixels > 0) lineWidthPixels.toFloat() else 5f)
    /** A fill layer over the overlay's shapes: its id, and fill and outline in the overlay's colours. */
    val layerId = "$prefix-fill-layer"
    val fillColor = gradientColor
    val outlineColor = lineColor

    private val markerSource by lazy { ServiceActions(this, 2)() as GeoJsonSource }
    private val centerSource by lazy { DebugActions(this, 4)() as GeoJsonSource }
    private val rightSource by lazy { ElbeNiaActions(this, 2)() as GeoJsonSource }
    private val popoutSource by lazy { AccountActions(this, 4)() as GeoJsonSource }
    private val lineSource by lazy { SensorActions(this, 5)() as GeoJsonSource }

    init {
        pins.forEach { (name, drawable) -> if (drawable != null) images[name] = drawable }
    }

    override val layerPrefix: String get() = prefix

    override val layerIds: List<String>
        get() = listOf(markerLayerId, centerPinLayerId, rightLayerId, popoutLayerId)

    fun addImage(name: String, drawable: Drawable) {
        images[name] = drawable
        getLoadedStyle()?.addImage(name, drawable)
    }

    fun addIcon(id: String, drawable: Drawable) = addImage(id, drawable)

    /** Registers the image and returns nothing else: a pin image under [name]. */
    fun addPin(name: String, drawable: Drawable) = addImage(name, drawable)

    fun addMarker(
        id: String,
        lat: Double,
        lng: Double,
        anchor: OverlayAnchor = OverlayAnchor.BOTTOM,
        onClick: ((Int) -> Any?)? = null,
    ): Int = addOverlay(OverlayItem(nextOverlayId++, id, lat, lng, onClick), anchor)

    fun addPin(name: String, lat: Double, lng: Double): Int = addMarker(name, lat, lng)

    fun addOverlay(overlay: OverlayItem, anchor: OverlayAnchor): Int {
        overlay.anchor = anchor
        if (overlay.id >= nextOverlayId) nextOverlayId = overlay.id + 1
        markers.add(overlay)
        redraw()
        return overlay.id
    }

    fun findPin(id: Int): OverlayItem? = synchronized(markers) { markers.firstOrNull { it.id == id } }

    fun removeOverlay(id: Int) {
        markers.removeAll { it.id == id }
        paths.removeAll { it.id == id }
        redraw()
    }

    fun removeOverlays(ids: List<Int>) {
        markers.removeAll { it.id in ids }
        redraw()
    }

    fun removeMarker(id: Int) = removeOverlays(listOf(id))

    fun removeMarkers(ids: List<Int>) = removeOverlays(ids)

    fun removePin(id: Int) = removeOverlays(listOf(id))

    /** Draws a line through [targets]; returns its id. */
    fun addPolyline(targets: List<Target>): Int {
        val path = OverlayPath(nextPathId++, targets)
        paths.add(path)
        redraw()
        return path.id
    }

    fun clear() {
        markers.clear()
        paths.clear()
        pinPopout = null
        redraw()
    }

    /** Puts the markers, lines and popout into the style's sources, on the main thread. */
    fun redraw() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { redraw() }
            return
        }
        val style = getLoadedStyle() ?: return
        synchronized(images) { images.toList() }.forEach { (name, drawable) -> if (style.getImage(name) == null) style.addImage(name, drawable) }
        val byAnchor = synchronized(markers) { markers.toList() }.groupBy { it.anchor }
        markerSource.setGeoJson(features(byAnchor[OverlayAnchor.BOTTOM]))
        centerSource.setGeoJson(features(byAnchor[OverlayAnchor.CENTER]))
        rightSource.setGeoJson(features(byAnchor[OverlayAnchor.RIGHT]))
        popoutSource.setGeoJson(features(listOfNotNull(pinPopout)))
        val lines = synchronized(paths) { paths.toList() }.filter { it.targets.size > 1 }.map { path ->
            Feature.fromGeometry(LineString.fromLngLats(path.targets.map { Point.fromLngLat(it.lng, it.lat) }))
        }
        lineSource.setGeoJson(FeatureCollection.fromFeatures(lines))
    }

    fun invalidate() = redraw()

    fun refresh() = redraw()

    private fun features(items: List<OverlayItem>?): FeatureCollection =
        FeatureCollection.fromFeatures((items ?: emptyList()).map { item ->
            Feature.fromGeometry(Point.fromLngLat(item.longitude, item.latitude)).apply {
                addStringProperty("image", item.name)
                addNumberProperty("id", item.id)
            }
        })

    /** A tapped marker calls its handler with its id; it is no pin for the map's listeners. */
    override fun toPin(feature: Feature): FMMapPin? {
        val id = feature.getNumberProperty("id")?.toInt() ?: return null
        @Suppress("UNCHECKED_CAST")
        (findPin(id)?.extraData as? (Int) -> Any?)?.invoke(id)
        return null
    }

    private fun symbolLayer(id: String, sourceId: String, anchor: OverlayAnchor): SymbolLayer =
        SymbolLayer(id, sourceId).withProperties(
            PropertyFactory.iconImage("{image}"),
            PropertyFactory.iconAnchor(anchor.iconAnchor),
            PropertyFactory.iconAllowOverlap(true),
        )

    override fun initStyle(style: Style) {
        super.initStyle(style)
        listOf(lineSource, markerSource, centerSource, rightSource, popoutSource).forEach {
            if (style.getSource(it.id) == null) style.addSource(it)
        }
        listOf(
            ThunkAction(this, 1)() as Layer,
            MapActions(this, 2)() as Layer,
            symbolLayer(centerPinLayerId, firstSourceId, OverlayAnchor.CENTER),
            symbolLayer(rightLayerId, secondSourceId, OverlayAnchor.RIGHT),
            symbolLayer(popoutLayerId, thirdSourceId, OverlayAnchor.BOTTOM),
        ).forEach { if (style.getLayer(it.id) == null) style.addLayer(it) }
        redraw()
    }

    /** Removes this overlay's layers and sources from [style]. */
    override fun addLayers(style: Style) {
        super.addLayers(style)
        listOf(sourceId, markerLayerId, centerPinLayerId, rightLayerId, popoutLayerId).forEach { style.getLayer(it)?.let(style::removeLayer) }
        listOf(fourthSourceId, markerSourceId, firstSourceId, secondSourceId, thirdSourceId).forEach { style.getSource(it)?.let(style::removeSource) }
    }

    override fun subscribe() {}

    override fun unsubscribe() {}
}
