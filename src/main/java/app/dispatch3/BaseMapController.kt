/*
 * Base for map overlays that draw pins, reports and alerts as icon symbol layers on a MapLibre
 * style. Each layer and source id is the subclass's layerPrefix followed by a fixed suffix.
 * initStyle records the style and installs the sources and layers, addLayers removes them, and the
 * set methods replace a source's GeoJSON on the UI thread. Subclasses supply the prefix and
 * subscribe/unsubscribe, and they may also supply how a tapped feature becomes a pin.
 */
package app.dispatch3

import android.graphics.PointF
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import app.util.addLayerIfAbsent
import app.util.addSourceIfAbsent
import app.util.removeLayerSafely
import app.util.removeSourceSafely
import kotlinx.coroutines.flow.MutableStateFlow
import nl.talririx.fmcore.models.data.map.objects.FMMapPin
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style
import org.maplibre.android.style.expressions.Expression.get
import org.maplibre.android.style.layers.PropertyFactory.iconAllowOverlap
import org.maplibre.android.style.layers.PropertyFactory.iconIgnorePlacement
import org.maplibre.android.style.layers.PropertyFactory.iconImage
import org.maplibre.android.style.layers.PropertyFactory.iconOptional
import org.maplibre.android.style.layers.PropertyFactory.iconSize
import org.maplibre.android.style.layers.PropertyValue
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection

abstract class BaseMapController {

    /**
     * Lazy because the subclass's layerPrefix override is not yet assigned while this constructor
     * runs. Eager creation would build every id from a null prefix.
     */
    @JvmField val bottomLayer = lazy { newSymbolLayer(bottomLayerId) }
    @JvmField val centerLayer = lazy { newSymbolLayer(centerLayerId) }
    private val rightLayer = lazy { newSymbolLayer(rightLayerId) }
    private val pinSource = lazy { newGeoJsonSource(pinSourceId) }
    private val reportSource = lazy { newGeoJsonSource(reportSourceId) }
    private val rightSource = lazy { newGeoJsonSource(rightSourceId) }
    private val topLayer by lazy { newSymbolLayer(topLayerSourceId) }
    private val alertSource by lazy { newGeoJsonSource(alertSourceId) }

    private var style: Style? = null
    private val cameraState = MutableStateFlow(CameraPosition.DEFAULT)

    /**
     * These are the layers findPinAt queries. The top alert layer is not listed, so its icons are
     * not matched to a pin unless a subclass overrides this.
     */
    open val layerIds: List<String>
        get() = listOf(
            bottomLayerId,
            centerLayerId,
            rightLayerId
        )

    val bottomLayerId: String
        get() = "$layerPrefix-symbol-bottom-layer"

    val centerLayerId: String
        get() = "$layerPrefix-symbol-center-layer"

    private val rightLayerId: String
        get() = "$layerPrefix-symbol-right-layer"

    private val pinSourceId: String
        get() = "$layerPrefix-pin-source"

    private val reportSourceId: String
        get() = "$layerPrefix-report-source"

    private val rightSourceId: String
        get() = "$layerPrefix-right-source"

    private val topLayerSourceId: String
        get() = "$layerPrefix-symbol-top-layer"

    private val alertSourceId: String
        get() = "$layerPrefix-alert-source"

    abstract val layerPrefix: String

    /** The id of this overlay's layer [name]: the prefix, a dash and the name, as the ids above. */
    fun getLayerId(name: String): String = "$layerPrefix-$name"

    /** The id of this overlay's source [name], built the same way as [getLayerId]. */
    fun getSourceId(name: String): String = "$layerPrefix-$name"

    open val iconScale: Float = 1f

    /**
     * Takes the first feature rendered at the screen point in any of layerIds and lets toPin turn
     * it into a pin. With no feature there, or with the base toPin, the result is null.
     */
    fun findPinAt(mapLibreMap: MapLibreMap, point: PointF): FMMapPin? {
        return mapLibreMap.queryRenderedFeatures(
            point,
            *layerIds.toTypedArray()
        ).firstOrNull()?.let(::toPin)
    }

    @CallSuper
    @UiThread
    open fun updateCamera(cameraPosition: CameraPosition) {
        // Only records the position in a state flow; overrides must still call this.
        cameraState.value = cameraPosition
    }

    @UiThread
    open fun onZoomChanged(newZoomLevel: Double) {
        // No-op by default
    }

    abstract fun subscribe()

    abstract fun unsubscribe()

    @CallSuper
    open fun addLayers(style: Style) {
        style.removeLayerSafely(bottomLayer.value)
        style.removeLayerSafely(centerLayer.value)
        style.removeSourceSafely(pinSource.value)
        style.removeSourceSafely(reportSource.value)
        style.removeLayerSafely(rightLayer.value)
        style.removeSourceSafely(rightSource.value)
        style.removeLayerSafely(topLayer)
        style.removeSourceSafely(alertSource)
    }

    protected open fun toPin(feature: Feature): FMMapPin? = null

    protected fun newGeoJsonSource(sourceId: String?) =
        requireNotNull(GeoJsonSource(sourceId, FeatureCollection.fromFeatures(arrayOfNulls(0))))

    private fun newSymbolLayer(layerId: String): SymbolLayer {
        // The layer id picks the source: bottom draws pins, center draws reports, right draws the
        // right source, and any other id, here the top layer, draws alerts. For example, with
        // prefix alertedReports, alertedReports-symbol-center-layer reads
        // alertedReports-report-source.
        val sourceId = when (layerId) {
            bottomLayerId -> pinSourceId
            centerLayerId -> reportSourceId
            rightLayerId -> rightSourceId
            else -> alertSourceId
        }
        // Each feature's icon is the style image named by its symbolImageId property, sized by
        // iconScale, which a subclass override can change. Icons may overlap other symbols.
        return SymbolLayer(layerId, sourceId)
            .withProperties(
                iconAllowOverlap(true),
                iconOptional(false),
                iconIgnorePlacement(false),
                iconSize(iconScale),
                iconImage(get("symbolImageId"))
            )
    }

    @UiThread
    fun setReports(featureCollection: FeatureCollection) {
        reportSource.value.setGeoJson(featureCollection)
    }

    @UiThread
    fun setPins(featureCollection: FeatureCollection) {
        pinSource.value.setGeoJson(featureCollection)
    }

    @UiThread
    protected fun setBottomLayerProperties(vararg properties: PropertyValue<*>) {
        bottomLayer.value.setProperties(*properties)
    }

    @UiThread
    fun setAlerts(featureCollection: FeatureCollection) {
        alertSource.setGeoJson(featureCollection)
    }

    @CallSuper
    open fun initStyle(style: Style) {
        this.style = style
        style.addSourceIfAbsent(pinSource.value)
        style.addLayerIfAbsent(bottomLayer.value)
        style.addSourceIfAbsent(reportSource.value)
        style.addLayerIfAbsent(centerLayer.value)
        style.addLayerIfAbsent(rightLayer.value)
        style.addSourceIfAbsent(rightSource.value)
        style.addLayerIfAbsent(topLayer)
        style.addSourceIfAbsent(alertSource)
    }

    fun getLoadedStyle(): Style? {
        // Null before initStyle has run and while the style is still loading, so callers have to
        // skip their work in that case.
        return style?.takeIf { it.isFullyLoaded }
    }
}
