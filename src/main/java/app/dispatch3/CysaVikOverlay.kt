/*
 * Draws report trace lines and the user's look-ahead line on a MapLibre style as three GeoJSON
 * line layers. On each non-null location update, subscribe triggers updateTracesOnMap, which
 * splits the cached traces into two feature lists off the main thread and pushes them into the
 * negative and positive sources on the main thread. The look-ahead line arrives through a flow
 * collected against this object's own lifecycle, which subscribe moves to STARTED and unsubscribe
 * moves back to CREATED. Two preference flags, read once in init, decide which layers initStyle
 * adds.
 */
package app.dispatch3

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.preferences2.AppPreferences
import app.preferences2.PreferenceStore
import coroutines.launchOn
import app.eventbus.SubscriptionGroup
import lifecycleflow.LifecycleFlowCollector
import app.location4.primaryLocation
import app.cysavik.CysaVikManager
import app.util.addSourceIfAbsent
import app.util.removeLayerSafely
import app.util.removeSourceSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.service.lookahead.LookAheadPolylineService
import nl.talririx.fmcore.service.lookahead.model.LookAheadPolyline
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point

// Les traces des réports
class CysaVikOverlay(context: Context) : BaseMapController(), LifecycleOwner {
    override val layerPrefix = "report_traces"
    /**
     * Keeps the application context so the overlay does not hold on to a shorter-lived context.
     */
    private val context = context.applicationContext
    private val subscriptions = SubscriptionGroup()

    private val preferences = AppPreferences(PreferenceStore.getDataStore2(context))

    /**
     * Both flags start false and are set only by the coroutine in init; initStyle uses whatever
     * values they hold when it runs.
     */
    private var reportTracesVisible = false
    private var tfpVisible = false
    // The trace lines are as wide as the report overlays' line layer.
    private val width = 10.5f

    // Négatif et positif des traces
    val positiveLayerId = "report-trace-positive-layer"
    val positiveSourceId = "report-trace-positive-source"
    val negativeLayerId = "report-trace-negative-layer"
    val negativeSourceId = "report-trace-negative-source"

    @JvmField val tfpLayerId = "tfp-layer"
    @JvmField val tfpSourceId = "tfp-source"

    /**
     * This lifecycle is driven only by subscribe and unsubscribe, not by any Android component,
     * and the look-ahead collector is bound to it.
     */
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle = registry

    init {
        // On vérifie si les tracés des réports doivent etre affichés
        launchOn(Dispatchers.Main) {
            reportTracesVisible = preferences.mapShowTraceLines.read()
            tfpVisible = preferences.mapShowTfpLines.read()

            if (tfpVisible) {
                // Given ON_START and ON_STOP, which this lifecycle reaches through the registry
                // state changes in subscribe and unsubscribe; each polyline it delivers goes to
                // addTfpRoute.
                LifecycleFlowCollector(
                    lifecycle,
                    LookAheadPolylineService.userLookAheadPolyline,
                    Lifecycle.Event.ON_START,
                    Lifecycle.Event.ON_STOP
                ) { polyline -> addTfpRoute(polyline) }
            }
        }
    }

    override fun subscribe() {
        // Every non-null position rebuilds all trace features from the cache, and a null position
        // leaves the map unchanged.
        primaryLocation.subscribe { position ->
            if (position == null) {
                return@subscribe
            }

            updateTracesOnMap()
        }.run(subscriptions::addSubscription)

        // Registry state is changed on the main thread, which LifecycleRegistry requires.
        launchOn(Dispatchers.Main) { registry.currentState = Lifecycle.State.STARTED }
    }

    override fun unsubscribe() {
        subscriptions.unsubscribeAll()
        launchOn(Dispatchers.Main) { registry.currentState = Lifecycle.State.CREATED }
    }

    /**
     * The negative and positive layers differ only in colour; the look-ahead layer is more opaque
     * and 6 wider, 16.5 instead of 10.5.
     */
    private val negativeLayer = lazy {
        LineLayer(negativeLayerId, negativeSourceId).withProperties(
            PropertyFactory.lineColor("#AD1742"),
            PropertyFactory.lineOpacity(0.5f),
            PropertyFactory.lineWidth(width),
            PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
            PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND)
        )
    }
    private val positiveLayer = lazy {
        LineLayer(positiveLayerId, positiveSourceId).withProperties(
            PropertyFactory.lineColor("#128E03"),
            PropertyFactory.lineOpacity(0.5f),
            PropertyFactory.lineWidth(width),
            PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
            PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND)
        )
    }
    private val tfpLayer = lazy {
        LineLayer(tfpLayerId, tfpSourceId).withProperties(
            PropertyFactory.lineColor("#DCAA00"),
            PropertyFactory.lineOpacity(0.8f),
            PropertyFactory.lineWidth(width + 6f),
            PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
            PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND)
        )
    }

    /**
     * Sources are created lazily and then kept, so later setGeoJson calls reach the same instances
     * whether or not they are currently in the style.
     */
    private val negativeSource = lazy { GeoJsonSource(negativeSourceId) }
    private val positiveSource = lazy { GeoJsonSource(positiveSourceId) }

    private val tfpSource = lazy { GeoJsonSource(tfpSourceId) }

    /**
     * After the base class runs, clears these three layers and their sources from the style.
     */
    override fun addLayers(style: Style) {
        super.addLayers(style)

        style.removeLayerSafely(positiveLayer.value)
        style.removeSourceSafely(positiveSource.value)

        style.removeLayerSafely(negativeLayer.value)
        style.removeSourceSafely(negativeSource.value)

        style.removeSourceSafely(tfpSource.value)
        style.removeLayerSafely(tfpLayer.value)
    }

    override fun initStyle(style: Style) {
        super.initStyle(style)

        // Met les polylines négatives en premier et les positives en dernier.
        // Pour que les traces positive se dessinent audessus des traces négative.
        if (reportTracesVisible) {
            style.addSourceIfAbsent(negativeSource.value)
            style.addLayerAbove(negativeLayer.value, "org.maplibre.annotations.points")

            style.addSourceIfAbsent(positiveSource.value)
            style.addLayerAbove(positiveLayer.value, "org.maplibre.annotations.points")
        }

        if (tfpVisible) {
            style.addSourceIfAbsent(tfpSource.value)
            style.addLayerAbove(tfpLayer.value, "org.maplibre.annotations.points")
        }
    }

    /** Tracés des réports */
    internal fun updateTracesOnMap() {
        // Features are built on a background dispatcher, and only the setGeoJson calls run on the
        // main thread.
        launchOn(Dispatchers.Default) {
            val negativeFeatures = mutableListOf<Feature>()
            val positiveFeatures = mutableListOf<Feature>()

            // Create the features
            val cysaVikCache = CysaVikManager.getInstance(context).cysaVikCache
            // Holds the manager instance's lock for the whole walk over its cache.
            synchronized(CysaVikManager.getInstance(context)) {
                cysaVikCache.forEach { cysaVikCacheItem ->
                    cysaVikCacheItem.reportTraces.forEach { cysaVik ->
                        val routeCoordinates = cysaVik.path.map {
                            Point.fromLngLat(it.longitude, it.latitude)
                        }
                        val feature = Feature.fromGeometry(LineString.fromLngLats(routeCoordinates))
                        // A trace with no minDistanceToReport goes to the positive list, and any
                        // value, including 0, makes it negative; for example, one trace with null
                        // and one with 120 give one positive and one negative feature.
                        if (cysaVik.minDistanceToReport == null) {
                            positiveFeatures.add(feature)
                        } else {
                            negativeFeatures.add(feature)
                        }
                    }
                }
            }

            // Update the map
            withContext(Dispatchers.Main) {
                // Each call replaces the whole collection, so traces no longer in the cache
                // disappear, and an empty list clears the layer.
                negativeSource.value.setGeoJson(FeatureCollection.fromFeatures(negativeFeatures))
                positiveSource.value.setGeoJson(FeatureCollection.fromFeatures(positiveFeatures))
            }
        }
    }

    /** Affiche la polyline d'anticipation de l'utilisateur sur la carte */
    private suspend fun addTfpRoute(lookAheadPolyline: LookAheadPolyline) {
        // Points take longitude first and then latitude, the order GeoJSON uses.
        val feature = withContext(Dispatchers.Default) {
            val routeCoordinates = lookAheadPolyline.polyline.map { position ->
                Point.fromLngLat(position.longitude, position.latitude)
            }
            Feature.fromGeometry(LineString.fromLngLats(routeCoordinates))
        }

        // Update map
        withContext(Dispatchers.Main) {
            // Only the latest polyline is shown, because each call replaces the source with a
            // single feature.
            tfpSource.value.setGeoJson(FeatureCollection.fromFeatures(listOf(feature)))
        }
    }
}
